/*
 * Weight row handler on the checkout screen. It logs the click with the payment view model's
 * analytics parameters, then calls the fragment's navigateToPackageInfo with
 * PackageInfoType.WEIGHT. Any other package info type would go through the same call with a
 * different constant.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.state.PackageInfoType;

import kotlin.jvm.internal.Intrinsics;

public final class ShipWeightClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ShipWeightClickListener(ShipCheckoutFragment shipCheckoutFragment) {
        this.fragment = shipCheckoutFragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment shipCheckoutFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipCheckoutFragment, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        eventTracker.trackViewClick(view, shipCheckoutFragment.getPaymentViewModel().buildAnalyticsParams());
        shipCheckoutFragment.navigateToPackageInfo(PackageInfoType.WEIGHT);
    }
}
