/*
 * Wraps a ShippingStatusView root and a second ShippingStatusView; getRoot returns the first.
 */
package app.ui.binding;

import android.view.View;

import com.normebex.shopper.views.ship.widget.ShippingStatusView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShippingStatusBinding implements ViewBinding {
    @NonNull
    public final ShippingStatusView rootView;

    @NonNull
    public final ShippingStatusView secondaryStatusView;

    /**
     * Both arguments have the same type, so passing them in swapped order compiles.
     */
    public ShippingStatusBinding(
            @NonNull ShippingStatusView rootView,
            @NonNull ShippingStatusView secondaryStatusView
    ) {
        this.rootView = rootView;
        // secondaryStatusView is a ShippingStatusView, like the root.
        this.secondaryStatusView = secondaryStatusView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
