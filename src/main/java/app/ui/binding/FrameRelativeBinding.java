package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a RelativeLayout root, a FrameLayout and a nested BannerBinding, whose views are
 * reached through innerBinding.
 */
public final class FrameRelativeBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final FrameLayout frameLayout;
    public final BannerBinding innerBinding;

    public FrameRelativeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull BannerBinding innerBinding) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.innerBinding = innerBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
