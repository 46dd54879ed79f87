package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import app.ship.model.PackageTypeClickCoroutine;
import app.ship.model.ShipCheckoutViewModel;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the clicked view, then starts the package type coroutine in the checkout view model.
 */
public final class ConfirmCheckoutClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ConfirmCheckoutClickListener(ShipCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipCheckoutFragment fragment = this.fragment;
        int defaultValue = ShipCheckoutFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        EventTracker mTracker = EventTracker.INSTANCE;
        // A null view throws here before anything is tracked or launched.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Map trackingMap = fragment.getPaymentViewModel().getCheckoutUuidMap();
        mTracker.trackViewClick(view, trackingMap);

        ShipCheckoutViewModel checkoutViewModel = fragment.getCheckoutViewModel();
        Objects.requireNonNull(checkoutViewModel);
        i.a.f1.k2.t1(g.o.a_2.i(checkoutViewModel), null, null, new PackageTypeClickCoroutine(checkoutViewModel, null), 3, null);
    }
}
