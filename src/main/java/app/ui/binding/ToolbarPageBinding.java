/*
 * Pairs a linear layout root with a toolbar and a nested content binding, all given by the caller.
 * getRoot returns the linear layout, and the content views are reached through the nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * 带有工具栏的页面视图的 UI 绑定类。
 */
public final class ToolbarPageBinding implements ViewBinding {
    public final LinearLayout root;
    public final ContentBinding content;
    public final Toolbar toolbar;

    public ToolbarPageBinding(LinearLayout root, ContentBinding content, Toolbar toolbar) {
        this.root = root;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
