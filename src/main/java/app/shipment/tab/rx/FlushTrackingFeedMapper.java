/*
 * Map step for a feed-list result that passes the Repo through unchanged and, as a side effect,
 * starts a server flush for the listed feeds. For a refresh type that requests remote data it
 * first disposes the presenter's previous disposable and clears the field; then, only on the
 * ALL_NEW tab, it collects the feed ids, calls flushFeeds, waits 2500 ms and reloads the list
 * through TrackingListRetryMapper, with TrackingRefreshObserver at the end. Without flush params
 * it posts DelayedRefreshTask instead.
 */
package app.shipment.tab.rx;

import android.text.TextUtils;

import app.action.TaskExecutors;
import app.core2.AppUtils;
import app.feed.list.state.FeedRefreshType;
import app.log.Logger;
import app.net.observer.TrackingService;
import app.shipment.detail.model.SuccessIdsCheckFunction;
import app.util2.ThreadUtils;
import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.framework.http.data.tracking.FeedListData;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.params.tracking.FlushParams;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FlushTrackingFeedMapper implements Function {
    public final FeedRefreshType refreshType;
    public final TrackingListTabPresenter presenter;

    public FlushTrackingFeedMapper(FeedRefreshType feedRefreshType, TrackingListTabPresenter trackingListTabPresenter) {
        this.refreshType = feedRefreshType;
        this.presenter = trackingListTabPresenter;
    }

    // On a remote refresh of the "all" tab, asks the server to flush the listed feeds and then reloads the list
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        FeedRefreshType feedRefreshType = this.refreshType;
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Repo repo = (Repo) obj;
        Intrinsics.checkNotNullParameter(feedRefreshType, "$feedsDataSourceEnum");
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        Intrinsics.checkNotNullParameter(repo, "trackingListDataRepo");
        if (feedRefreshType.requestsRemote) {
            // Disposing the shared field first stops an earlier chain tracked there from running
            // beside this one; the field stays null afterwards because the new subscription is not
            // stored back.
            Disposable disposable = trackingListTabPresenter.disposable;
            if (disposable != null) {
                disposable.dispose();
            }
            // flushParams stays null when repo.data is null or the list is empty, which selects
            // the delayed path below.
            FlushParams flushParams = null;
            trackingListTabPresenter.disposable = null;
            if (trackingListTabPresenter.currentTab() == FeedsTabEnum.ALL_NEW) {
                Object data = repo.data;
                if (data != null) {
                    List<FeedDetailData> feedDetailDataList = ((FeedListData) data).getFeedDetailDataList();
                    // Null entries and entries with empty ids are skipped; for example entries
                    // with ids "a", "" and "b" plus a null entry give the list [a, b].
                    if (!AppUtils.isCollectionEmpty(feedDetailDataList)) {
                        ArrayList<String> feedIds = new ArrayList<>();
                        for (FeedDetailData feedDetailData : feedDetailDataList) {
                            if (feedDetailData != null) {
                                String feedId = feedDetailData.getFeedId();
                                if (!TextUtils.isEmpty(feedId)) {
                                    feedIds.add(feedId);
                                }
                            }
                        }
                        flushParams = FlushParams.buildFlushParams(feedIds);
                    }
                }
                Logger.logKVpairsD("instant track flush 方法");
                if (flushParams == null) {
                    // On this path ListResetTask shows the empty view 1200 ms plus 2000 ms later.
                    ThreadUtils.postDelayed(new DelayedRefreshTask(trackingListTabPresenter), 1200L);
                } else {
                    // The flush response passes SuccessIdsCheckFunction, is requested on the IO
                    // scheduler, observed on the default scheduler and held back 2500 ms before
                    // the reload; autoDispose ties the chain to the view's lifetime.
                    TrackingService.getInstance().getNotificationApi().flushFeeds(flushParams).flatMap(SuccessIdsCheckFunction.INSTANCE).subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler())
                            .delay(2500L, TimeUnit.MILLISECONDS).lift(trackingListTabPresenter.view.autoDispose()).flatMap(new TrackingListRetryMapper(trackingListTabPresenter))
                            .subscribe(new TrackingRefreshObserver(trackingListTabPresenter));
                }
            }
        }
        // The same Repo is returned on every path, so downstream steps see the fetched data
        // whatever happened above.
        return repo;
    }
}
