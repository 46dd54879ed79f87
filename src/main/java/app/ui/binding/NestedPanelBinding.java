/*
 * Holds a relative layout root together with the binding of the common toolbar included in it.
 * Callers reach the toolbar's views through that nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 嵌套面板的 UI 绑定类。
 */
public final class NestedPanelBinding implements ViewBinding {
    public final RelativeLayout root;
    public final CommonToolbarBinding toolbar;

    public NestedPanelBinding(RelativeLayout root, FrameLayout content, CommonToolbarBinding toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
