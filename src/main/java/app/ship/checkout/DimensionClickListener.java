/*
 * Tracks a click on the package dimension entry of the checkout screen with the payment view
 * model's analytics params, then asks the fragment to open the package info page with the
 * DIMENSION type.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.state.PackageInfoType;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public DimensionClickListener(ShipCheckoutFragment fragment) {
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

        // Tracking runs first, so the event is recorded before the screen changes.
        fragment.navigateToPackageInfo(PackageInfoType.DIMENSION);
    }
}
