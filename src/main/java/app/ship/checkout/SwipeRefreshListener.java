/*
 * On a pull-to-refresh gesture it records a down-slide event for the fragment, then has the list
 * view model reload. Stopping the refresh indicator is not handled in this listener.
 */
package app.ship.checkout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

// pull to refresh: track it and reload the shipment list
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShippingFragment fragment;

    public SwipeRefreshListener(ShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ShippingFragment fragment = this.fragment;
        int INITIAL_VALUE = ShippingFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EventTracker.INSTANCE.trackDownSlide(fragment);
        fragment.getShipViewModel().refresh();
    }
}
