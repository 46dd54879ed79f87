/*
 * Holds six views of the status layout as final references, with the constraint-layout root first.
 * getRoot returns that same root, which is how the ViewBinding interface exposes the inflated
 * layout.
 */
package app.shopper.data.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_shipping_status, which ShippingStatusView inflates into itself: the status
 * banner's two lines, the description and the stub of the action buttons.
 */
public final class LayoutShippingStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView shipDescTv;
    /**
     * This is the stub, not the action buttons. The buttons exist only after the stub is inflated,
     * and the stub itself then leaves the view hierarchy.
     */
    @NonNull
    public final ViewStub shipMoreActionVs;
    @NonNull
    public final TextView stateDetailTv;
    @NonNull
    public final TextView stateTypeTv;
    @NonNull
    public final LinearLayout twoLineStateLl;

    /**
     * Takes views already found in the inflated layout and stores each unchanged, so the binding
     * never looks them up again.
     */
    public LayoutShippingStatusBinding(@NonNull ConstraintLayout root, @NonNull TextView shipDescTv,
            @NonNull ViewStub shipMoreActionVs, @NonNull TextView stateDetailTv,
            @NonNull TextView stateTypeTv, @NonNull LinearLayout twoLineStateLl) {
        this.root = root;
        this.shipDescTv = shipDescTv;
        this.shipMoreActionVs = shipMoreActionVs;
        this.stateDetailTv = stateDetailTv;
        this.stateTypeTv = stateTypeTv;
        this.twoLineStateLl = twoLineStateLl;
    }

    /**
     * Returns the root field typed as View, as ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
