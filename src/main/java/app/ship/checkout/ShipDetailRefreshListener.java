package app.ship.checkout;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import app.analytics.EventTracker;
import app.shipment.AppUtilsKt;
import app.shipment.detail.adapter.TrackingDetailAdapter2;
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
        TrackingDetailAdapter2 adapter = fragment.mCheckingPointAdapter;
        // Marks the adapter as refreshing before the reload starts.
        adapter.refreshing = true;
        ShipDetailViewModel viewModel = fragment.getViewModel();
        // requireArguments throws if the fragment has no arguments, and a missing shipmentId fails
        // at requireNonNull.
        String shipmentId = fragment.requireArguments().getString("shipmentId");
        Objects.requireNonNull(shipmentId);
        AppUtilsKt.launch(ViewModelKt.getViewModelScope(viewModel),
                new RefreshDataCoroutine(viewModel, shipmentId, null), null,
                new ClearLoadingCoroutine(viewModel, null), 2);
        // Every pull-to-refresh is also tracked as a page view of this fragment.
        EventTracker.INSTANCE.enterPage(fragment);
    }
}
