/*
 * Holds a RelativeLayout screen made of a content FrameLayout and a nested CommonToolbarBinding
 * for the toolbar; getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentToolbarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final CommonToolbarBinding toolbarBinding;

    /**
     * The toolbar arrives as an already built CommonToolbarBinding, so the caller must bind that
     * toolbar's views before constructing this binding.
     */
    public ContentToolbarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View spacerView,
            @NonNull FrameLayout contentContainer,
            @NonNull CommonToolbarBinding toolbarBinding
    ) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
