/*
 * Back button handler for the payment choice screen. It logs a back click with the card view
 * model's analytics parameters, then pops the navigation back stack one step through the
 * fragment's NavController.
 */
package app.ship.checkout;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.EventTracker;
import com.normebex.shopper.views.ship.fragment.ShipChoosePaymentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChoosePaymentBackClickListener implements View.OnClickListener {
    public final ShipChoosePaymentFragment fragment;

    public ChoosePaymentBackClickListener(ShipChoosePaymentFragment shipChoosePaymentFragment) {
        this.fragment = shipChoosePaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        ShipChoosePaymentFragment shipChoosePaymentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipChoosePaymentFragment, "this$0");
        EventTracker.INSTANCE.trackElementClick("choose_payment_page_back_click", shipChoosePaymentFragment.getCardViewModel().buildAnalyticsParams());
        Intrinsics.checkNotNullParameter(shipChoosePaymentFragment, "$this$findNavController");
        // findNavController throws IllegalStateException when the fragment is not inside a
        // navigation host, so this listener works only on a fragment shown through navigation.
        NavController navController = NavHostFragment.findNavController(shipChoosePaymentFragment);
        Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
        navController.navigateUp();
    }
}
