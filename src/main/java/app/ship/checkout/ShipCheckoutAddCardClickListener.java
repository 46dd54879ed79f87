/*
 * Add card button handler on the checkout screen. It logs the click with the payment view model's
 * analytics parameters and builds the directions to the add card screen from the fragment's
 * external customer id. It then navigates through the NavController found from the checkout view's
 * root, using the fragment's nav options. Both the fragment's args and its viewBinding must
 * already be set; if either is missing, the click ends in UninitializedPropertyAccessException
 * before any navigation.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import app.ui.binding.ShipCheckoutBinding;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ShipCheckoutAddCardClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ShipCheckoutAddCardClickListener(ShipCheckoutFragment shipCheckoutFragment) {
        this.fragment = shipCheckoutFragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment shipCheckoutFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipCheckoutFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "v");
        EventTracker.INSTANCE.trackViewClick(view, shipCheckoutFragment.getPaymentViewModel().buildAnalyticsParams());
        ShipCheckoutFragmentArgs shipCheckoutFragmentArgs = shipCheckoutFragment.args;
        if (shipCheckoutFragmentArgs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("args");
            throw null;
        }
        String externalCustomerId = shipCheckoutFragmentArgs.getExternalCustomerId();
        // The jump source "ship_checkout_fragment" passes the non-null check in the directions
        // constructor; the customer id is passed through even when it is null.
        ActionShipCheckoutFragmentToShipAddCardFragment directions = new ActionShipCheckoutFragmentToShipAddCardFragment("ship_checkout_fragment", externalCustomerId, null);
        Intrinsics.checkNotNullExpressionValue(directions, "actionShipCheckoutFragmentToShipAddCardFragment(\n                IntentJumpSource.KEY_SHIP_CHECKOUT_FRAGMENT,\n                args.externalCustomerId\n            )");
        ShipCheckoutBinding shipCheckoutBinding = shipCheckoutFragment.viewBinding;
        if (shipCheckoutBinding != null) {
            Navigation.findNavController(shipCheckoutBinding.root).navigate(directions, shipCheckoutFragment.getNavOptions());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
