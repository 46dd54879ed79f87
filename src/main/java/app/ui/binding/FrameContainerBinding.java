/*
 * Wraps a frame layout as a binding whose only stored view is the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 框架容器的 UI 绑定类。
 */
public final class FrameContainerBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameContainerBinding(FrameLayout root, FrameLayout frameLayout) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
