/*
 * Opens the to-address page from the checkout screen. When the checkout state already has a to
 * address, the click records ship_change_to_address_click. It then always records
 * ship_to_address_click and navigates with RouteDirection.TO. Both events carry the payment view
 * model's analytics params.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import app.shipment.state.RouteDirection;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.state.AddressViewEntity;
import com.normebex.shopper.views.ship.state.CheckoutViewEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ToAddressClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ToAddressClickListener(ShipCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment fragment = this.fragment;
        int defaultValue = ShipCheckoutFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CheckoutViewEntity checkoutEntity = fragment.getCheckoutViewModel().getCheckoutLiveData().getValue();
        if (checkoutEntity != null) {
            AddressViewEntity toAddress = checkoutEntity.getToAddress();
            // A non-null to address is enough for the change event, complete or not. A null
            // checkout state skips the event but not the navigation.
            if (toAddress != null) {
                boolean isNotEmpty = toAddress.isComplete();
                EventTracker.INSTANCE.trackElementClick("ship_change_to_address_click", fragment.getPaymentViewModel().buildAnalyticsParams());
            }
        }

        EventTracker.INSTANCE.trackElementClick("ship_to_address_click", fragment.getPaymentViewModel().buildAnalyticsParams());
        fragment.navigateToAddress(RouteDirection.TO);
    }
}
