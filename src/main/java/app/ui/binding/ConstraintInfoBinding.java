/*
 * Wraps a constraint-layout view and exposes its root and main title text. There is no lookup
 * code, so the caller builds it from child views it has already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 约束视图的 UI 绑定类。
 */
public final class ConstraintInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView mainTitle;

    public ConstraintInfoBinding(ConstraintLayout root, View mainImg, View mainImg2, ConstraintLayout mainTitleLayout, ImageView mainTitleImg, TextView mainTitle) {
        this.root = root;
        this.mainTitle = mainTitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
