/*
 * Tracks a click on the checkout screen with the payment view model's analytics params, then asks
 * the fragment to retry checkout. retryCheckoutIfFailed decides whether anything is actually
 * retried.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ShipCheckoutClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ShipCheckoutClickListener(ShipCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment fragment = this.fragment;
        int defaultValue = ShipCheckoutFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        EventTracker mTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Map trackingMap = fragment.getPaymentViewModel().buildAnalyticsParams();
        mTracker.trackViewClick(view, trackingMap);
        // Tracking comes first, so the click is counted even when there is nothing to retry.
        fragment.retryCheckoutIfFailed();
    }
}
