/*
 * Action that, when its flag is true, starts a remote initial feed fetch through the presenter and
 * then requests usage data from the FeedListRepository singleton, handing the result to a
 * UsageCallback built with that repository and null; with the flag false it does nothing.
 */
package app.shipment.tab.rx;

import app.feed.list.state.FeedListRepository;
import app.feed.list.state.FeedRefreshType;
import app.feed.list.state.UsageCallback;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class InitialRefreshAction implements Action {
    public final boolean shouldRefresh;
    public final TrackingListTabPresenter presenter;

    public InitialRefreshAction(boolean shouldRefresh, TrackingListTabPresenter trackingListTabPresenter) {
        this.shouldRefresh = shouldRefresh;
        this.presenter = trackingListTabPresenter;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        boolean shouldRefresh = this.shouldRefresh;
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        // The flag is fixed at construction, so one instance always takes the same branch.
        if (shouldRefresh) {
            trackingListTabPresenter.fetchFeeds(FeedRefreshType.REMOTE_REFRESH_INITIAL);
            FeedListRepository repository = FeedListRepository.Companion.getInstance();
            repository.fetchUsage().subscribe(new UsageCallback(repository, null));
        }
    }
}
