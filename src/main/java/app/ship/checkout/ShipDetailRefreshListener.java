/*
 * Handles pull-to-refresh on the detail screen. It reads shipmentId from the fragment arguments,
 * launches a refresh in the view model scope with ClearLoadingCoroutine as the last launcher
 * argument, then reports a page entry.
 */
package app.ship.checkout;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import app.analytics.EventTracker;
import app.shipment.AppUtilsKt;
import kotlin.Unit;
import app.ship.model.ClearLoadingCoroutine;
import app.ship.model.RefreshDataCoroutine;
import app.ship.model.ShipDetailViewModel;

public final class ShipDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShipDetailFragment fragment;

    public ShipDetailRefreshListener(ShipDetailFragment shipDetailFragment) {
        this.fragment = shipDetailFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ShipDetailFragment fragment = this.fragment;
        ShipDetailViewModel viewModel = fragment.getViewModel();
        // requireArguments throws IllegalStateException if the fragment has no arguments.
        String shipmentId = fragment.requireArguments().getString("shipmentId");
        // A missing shipmentId throws here, before anything is launched or tracked.
        Objects.requireNonNull(shipmentId);
        // The second argument runs RefreshDataCoroutine with the continuation. The third is null.
        // The fourth wraps ClearLoadingCoroutine and returns Unit.
        AppUtilsKt.launchWithCatch(ViewModelKt.getViewModelScope(viewModel),
                (scope, cont) -> new RefreshDataCoroutine(viewModel, shipmentId).invoke(cont), null,
                (scope, cont) -> {
                    new ClearLoadingCoroutine(viewModel).invoke();
                    return Unit.INSTANCE;
                });
        // The page entry is reported right after launch and does not wait for the refresh to
        // finish.
        EventTracker.INSTANCE.enterPage(fragment);
    }
}
