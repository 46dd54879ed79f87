/*
 * Opens the from-address page from the checkout screen. When the checkout state already holds a
 * from address, the click first records ship_change_from_address_click. It then always records
 * ship_from_address_click; both events use the payment view model's analytics params. Navigation
 * goes to the address page with RouteDirection.FROM.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import app.shipment.state.RouteDirection;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.state.AddressViewEntity;
import com.normebex.shopper.views.ship.state.CheckoutViewEntity;

import kotlin.jvm.internal.Intrinsics;

// when user click the address view, enter the address page
public final class FromAddressClickListener implements View.OnClickListener {

    public final ShipCheckoutFragment fragment;

    public FromAddressClickListener(ShipCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment fragment = this.fragment;
        int defaultValue = ShipCheckoutFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CheckoutViewEntity checkoutEntity = fragment.getCheckoutViewModel().getCheckoutLiveData().getValue();
        if (checkoutEntity != null) {
            AddressViewEntity fromAddress = checkoutEntity.getFromAddress();
            // Any non-null from address triggers the change event, whether or not it is complete.
            // A null checkout state skips only this event, not the navigation.
            if (fromAddress != null) {
                boolean isNotEmpty = fromAddress.isComplete();
                EventTracker.INSTANCE.trackElementClick("ship_change_from_address_click", fragment.getPaymentViewModel().buildAnalyticsParams());
            }
        }
        EventTracker.INSTANCE.trackElementClick("ship_from_address_click", fragment.getPaymentViewModel().buildAnalyticsParams());
        fragment.navigateToAddress(RouteDirection.FROM);
    }
}
