/*
 * Secondary button handler on the checkout screen. It logs the click with the payment view model's
 * analytics parameters, then calls retryCheckoutIfFailed on the fragment; the logging always comes
 * first, whatever that call does.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShipCheckoutSecondaryClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ShipCheckoutSecondaryClickListener(ShipCheckoutFragment shipCheckoutFragment) {
        this.fragment = shipCheckoutFragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment shipCheckoutFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipCheckoutFragment, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        eventTracker.trackViewClick(view, shipCheckoutFragment.getPaymentViewModel().buildAnalyticsParams());
        shipCheckoutFragment.retryCheckoutIfFailed();
    }
}
