/*
 * UI-thread half of FeedsRefreshFinishAction: it stops the view's refreshing state and, for
 * refresh types whose loadsLocal flag is set, hides the empty view first.
 */
package app.shipment.tab.rx;

import app.feed.list.state.FeedRefreshType;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class FeedsRefreshFinishTask implements Runnable {
    public final FeedRefreshType refreshType;
    public final TrackingListTabPresenter presenter;

    public FeedsRefreshFinishTask(FeedRefreshType feedRefreshType, TrackingListTabPresenter trackingListTabPresenter) {
        this.refreshType = feedRefreshType;
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FeedRefreshType feedRefreshType = this.refreshType;
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(feedRefreshType, "$feedsDataSourceEnum");
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        // Example: a type with loadsLocal true calls setEmptyVisible(false) then
        // setRefreshing(false); with loadsLocal false only setRefreshing(false) runs.
        if (feedRefreshType.loadsLocal) {
            trackingListTabPresenter.view.setEmptyVisible(false);
        }
        trackingListTabPresenter.view.setRefreshing(false);
    }
}
