/*
 * Moves from the checkout screen to the payment-method chooser. The click is tracked first. A
 * navigation action is then built from the fragment's args and the checkout view model's firstLoad
 * flag. Navigation goes through the controller found from the view binding's root, using the
 * fragment's nav options.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import app.ui.binding.ShipCheckoutBinding;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import java.util.Map;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ChoosePaymentClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ChoosePaymentClickListener(ShipCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment fragment = this.fragment;
        int defaultValue = ShipCheckoutFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "v");

        EventTracker mTracker = EventTracker.INSTANCE;
        Map trackingMap = fragment.getPaymentViewModel().buildAnalyticsParams();
        mTracker.trackViewClick(view, trackingMap);

        // args and viewBinding must both be set by the time a click arrives. If either is still
        // null, the listener throws UninitializedPropertyAccessException naming that field.
        ShipCheckoutFragmentArgs args = fragment.args;
        if (args != null) {
            String customerId = args.getExternalCustomerId();
            // GooglePayCheckListener sets firstLoad to true when the readiness task succeeds and
            // to false otherwise, so this passes that result once the check has completed.
            boolean isReadyGooglePay = fragment.getCheckoutViewModel().firstLoad;
            ActionShipCheckoutFragmentToChoosePaymentFragment action = new ActionShipCheckoutFragmentToChoosePaymentFragment(customerId, isReadyGooglePay, null);
            Intrinsics.checkNotNullExpressionValue(action, "actionShipCheckoutFragmentToChoosePaymentFragment(\n                args.externalCustomerId,\n                checkoutViewModel.isReadyToGooglePay()\n            )");

            ShipCheckoutBinding binding = fragment.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Navigation.findNavController(binding.root).navigate(action, fragment.getNavOptions());

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("args");
            throw null;
        }
    }
}
