/*
 * Runs with the Disposable of a feed fetch and prepares state for it from two flags of the refresh
 * type. Unless the type clears the list, it resets the message stored in the FeedListRepository
 * singleton for the given tab; when the type loads local data, it posts a RefreshIndicatorTask to
 * the UI thread, which makes the empty view visible. The disposable itself is not used.
 */
package app.shipment.tab.rx;

import app.feed.list.state.FeedListRepository;
import app.feed.list.state.FeedRefreshType;
import app.util2.ThreadUtils;
import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FeedsResultConsumer implements Consumer {
    public final FeedRefreshType refreshType;
    public final FeedsTabEnum feedsTabEnum;
    public final TrackingListTabPresenter presenter;

    public FeedsResultConsumer(FeedRefreshType feedRefreshType, FeedsTabEnum feedsTabEnum, TrackingListTabPresenter trackingListTabPresenter) {
        this.refreshType = feedRefreshType;
        this.feedsTabEnum = feedsTabEnum;
        this.presenter = trackingListTabPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        FeedRefreshType feedRefreshType = this.refreshType;
        FeedsTabEnum feedsTabEnum = this.feedsTabEnum;
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(feedRefreshType, "$feedsDataSourceEnum");
        Intrinsics.checkNotNullParameter(feedsTabEnum, "$feedsTabEnum");
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        // setTabMessage gets null and false for this tab; a type with clearsList set leaves the
        // stored message as it is.
        if (!feedRefreshType.clearsList) {
            FeedListRepository.Companion.getInstance().setTabMessage(feedsTabEnum, null, false);
        }
        // The view change is posted so it happens on the UI thread rather than on the thread
        // running this consumer.
        if (feedRefreshType.loadsLocal) {
            ThreadUtils.runOnUiThread(new RefreshIndicatorTask(trackingListTabPresenter));
        }
    }
}
