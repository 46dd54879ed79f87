/*
 * Handles the confirm action on the checkout screen. It tracks the click with the payment view
 * model's analytics params, then runs PackageTypeClickCoroutine for the checkout view model in
 * that view model's scope. It uses a plain launch with an empty context and default start, so the
 * coroutine is scheduled right away and no exception from it is caught here.
 */
package app.ship.checkout;

import android.view.View;

import app.analytics.EventTracker;
import app.ship.model.PackageTypeClickCoroutine;
import app.ship.model.ShipCheckoutViewModel;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import java.util.Map;
import java.util.Objects;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Map trackingMap = fragment.getPaymentViewModel().buildAnalyticsParams();
        mTracker.trackViewClick(view, trackingMap);

        ShipCheckoutViewModel checkoutViewModel = fragment.getCheckoutViewModel();
        Objects.requireNonNull(checkoutViewModel);
        // The coroutine object is created inside the lambda, so each click gets a fresh instance.
        BuildersKt.launch(ViewModelKt.getViewModelScope(checkoutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new PackageTypeClickCoroutine(checkoutViewModel).invoke(continuation));
    }
}
