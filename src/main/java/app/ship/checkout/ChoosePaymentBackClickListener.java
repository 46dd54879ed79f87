package app.ship.checkout;

import android.view.View;

import androidx.navigation.NavController;

import app.analytics.EventTracker;
import com.normebex.shopper.views.ship.fragment.ShipChoosePaymentFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back handler for the payment chooser. It logs the back click with the card view model's params,
 * then hands off to the fragment's nav controller.
 */
public final class ChoosePaymentBackClickListener implements View.OnClickListener {
    public final ShipChoosePaymentFragment fragment;

    public ChoosePaymentBackClickListener(ShipChoosePaymentFragment shipChoosePaymentFragment) {
        this.fragment = shipChoosePaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        ShipChoosePaymentFragment shipChoosePaymentFragment = this.fragment;
        int i = ShipChoosePaymentFragment.DEFAULT_INDEX;
        Intrinsics.e(shipChoosePaymentFragment, "this$0");
        // Tracking comes first, so the event is sent even if the lookup below throws.
        EventTracker.INSTANCE.trackElementClick("choose_payment_page_back_click", shipChoosePaymentFragment.getCardViewModel().buildAnalyticsParams());
        Intrinsics.f(shipChoosePaymentFragment, "$this$findNavController");
        NavController navController = g.v.u.b_2.m3(shipChoosePaymentFragment);
        Intrinsics.b(navController, "NavHostFragment.findNavController(this)");
        navController.g();
    }
}
