package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a RelativeLayout root, a FrameLayout and a nested BannerBinding, whose views are
 * reached through notifyBinding.
 */
public final class FrameRelativeBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final FrameLayout mapContainer;
    public final BannerBinding notifyBinding;

    public FrameRelativeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout mapContainer,
            @NonNull BannerBinding notifyBinding) {
        this.rootView = rootView;
        this.mapContainer = mapContainer;
        this.notifyBinding = notifyBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
