package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.binding2.LoadingBinding;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ServiceHolderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * adapterHolder and itemHolder are nested bindings, not Views, so their views are reached
     * through their own fields.
     */
    @NonNull
    public final LoadingBinding adapterHolder;

    @NonNull
    public final TrackingHeaderBinding itemHolder;

    /**
     * headerLayout is accepted but not kept.
     */
    public ServiceHolderBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout headerLayout,
            @NonNull LoadingBinding adapterHolder,
            @NonNull TrackingHeaderBinding itemHolder) {
        this.root = root;
        this.adapterHolder = adapterHolder;
        this.itemHolder = itemHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
