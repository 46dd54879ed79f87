/*
 * Action for the end of a feed fetch that does no view work itself but posts a
 * FeedsRefreshFinishTask with the same refresh type and presenter to the UI thread, so the view is
 * changed there whichever scheduler calls run.
 */
package app.shipment.tab.rx;

import app.feed.list.state.FeedRefreshType;
import app.util2.ThreadUtils;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class FeedsRefreshFinishAction implements Action {
    public final FeedRefreshType refreshType;
    public final TrackingListTabPresenter presenter;

    public FeedsRefreshFinishAction(FeedRefreshType feedRefreshType, TrackingListTabPresenter trackingListTabPresenter) {
        this.refreshType = feedRefreshType;
        this.presenter = trackingListTabPresenter;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        FeedRefreshType feedRefreshType = this.refreshType;
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        // The null checks run here, on the calling thread, so a null argument fails before
        // anything is posted.
        Intrinsics.checkNotNullParameter(feedRefreshType, "$feedsDataSourceEnum");
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        ThreadUtils.runOnUiThread(new FeedsRefreshFinishTask(feedRefreshType, trackingListTabPresenter));
    }
}
