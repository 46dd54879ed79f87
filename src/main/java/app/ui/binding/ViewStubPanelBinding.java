/*
 * Holds a panel whose content area is a ViewStub, together with title, subtitle and description
 * texts and an info layout. The root is typed as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 带有 ViewStub 的面板视图的 UI 绑定类。
 */
public final class ViewStubPanelBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    /**
     * A ViewStub is replaced in its parent when it is inflated, so this field keeps pointing at
     * the stub rather than at the inflated content.
     */
    public final ViewStub content;
    public final TextView subtitle;
    public final TextView description;
    public final LinearLayout info;

    public ViewStubPanelBinding(View root, TextView title, ViewStub content, TextView subtitle, TextView description, LinearLayout info) {
        this.root = root;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.description = description;
        this.info = info;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
