/*
 * Requests feed detail for one feed id and routes the response to FeedDetailRefreshCallback, which
 * may show the review prompt. The presenter's disposable field tracks the request for its
 * lifetime.
 */
package app.home.tasks;

import app.action.TaskExecutors;
import app.net.observer.TrackingService;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.home.presenter.HomePresenter;

import io.reactivex.Observable;

public final class LoadTrackingRunnable implements Runnable {
    public final HomePresenter presenter;
    public final String feedId;
    public final boolean silent;

    @Override
    public final void run() {
        HomePresenter homePresenter = this.presenter;
        String feedId = this.feedId;
        boolean silent = this.silent;
        // The request runs on the IO scheduler, results arrive on the default scheduler, and the
        // view's autoDispose operator ties the stream to the view.
        Observable<Repo<FeedDetailData>> source = TrackingService.getInstance().getNotificationApi().getFeedDetail(feedId, null).subscribeOn(TaskExecutors.getIoScheduler()).observeOn(TaskExecutors.getDefaultScheduler()).lift(homePresenter.view.autoDispose());
        // doFinally clears presenter.disposable after completion, error or disposal; the observer
        // sets that field in onSubscribe.
        source.doFinally(new ClearDisposableAction(homePresenter)).subscribe(new FeedDetailRefreshCallback(homePresenter, silent));
    }

    public LoadTrackingRunnable(HomePresenter presenter, String feedId, boolean silent) {
        this.presenter = presenter;
        this.feedId = feedId;
        this.silent = silent;
    }
}
