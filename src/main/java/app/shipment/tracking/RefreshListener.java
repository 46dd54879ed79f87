/*
 * Swipe-to-refresh handler that reloads the captured tracking list fragment's data and then logs a
 * pull-down event for that fragment.
 */
package app.shipment.tracking;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TrackingListTabFragment fragment;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        TrackingListTabFragment trackingListTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(trackingListTabFragment, "this$0");
        // The reload is requested before the event is recorded, so the data refresh starts even if
        // the tracking call throws.
        trackingListTabFragment.refreshData();
        EventTracker.INSTANCE.trackDownSlide(trackingListTabFragment);
    }

    public RefreshListener(TrackingListTabFragment trackingListTabFragment) {
        this.fragment = trackingListTabFragment;
    }
}
