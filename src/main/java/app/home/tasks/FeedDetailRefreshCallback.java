/*
 * Observes the feed-detail response that LoadTrackingRunnable requests and decides whether to show
 * the review prompt. On subscribe it stores the subscription in the presenter's disposable field,
 * which ClearDisposableAction nulls when the stream finishes. The prompt is posted to the UI
 * thread, at most once per response, if the response's tracking has a last checkpoint status other
 * than "pending" (case-insensitive). If there is no single tracking, the first such item among the
 * order's tracking items is used instead.
 */
package app.home.tasks;

import app.util2.ViewUtils;

import app.net.observer.BaseRepoObserver;
import app.util.AppUtils;
import app.util.strings.StringUtils;
import app.util2.ThreadUtils;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.data.tracking.detail.TrackingItemData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.home.presenter.HomePresenter;

public class FeedDetailRefreshCallback extends BaseRepoObserver<Repo<FeedDetailData>> {

    public final boolean silent;
    public final HomePresenter presenter;

    public FeedDetailRefreshCallback(HomePresenter presenter, boolean silent) {
        this.presenter = presenter;
        this.silent = silent;
    }

    @Override
    public boolean handleApiError(int status, Meta meta, Throwable exception) {
        // A status from 40400 to 40499 clears the last added tracking id; every status, in or out
        // of that range, returns true.
        if (status >= 40400 && status <= 40499) {
            AppUtils.setLastAddTrackingId("");
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        presenter.disposable = disposable;
    }

    @Override
    public void onSuccessData(Repo<FeedDetailData> repo) {
        FeedDetailData data = repo.data;
        if (data == null) {
            return;
        }
        final TrackingItemData trackingItemData = data.getTracking();
        if (trackingItemData == null) {
            // With no single tracking, the order's tracking items are used; a null order or an
            // empty item list ends here without a prompt.
            if (data.getOrderData() == null || app.core2.AppUtils.isCollectionEmpty(
                    data.getOrderData().getTrackingItems())) {
                return;
            }
            // The return after posting stops at the first non-pending item. For example, items
            // [pending, delivered, in transit] post exactly one prompt, on the second item.
            for (TrackingItemData itemData : data.getOrderData().getTrackingItems()) {
                if (ViewUtils.isSameIgnoreCase(itemData.getLastCheckpointStatus(), "pending")) {
                    continue;
                }
                boolean silent = this.silent;
                ThreadUtils.runOnUiThread(() -> HomePresenter.handleReviewPrompt(presenter, silent));
                return;
            }
        } else {
            // A single tracking prompts only when its status is not "pending"; a null status is
            // passed to isSameIgnoreCase as is.
            if (!ViewUtils.isSameIgnoreCase(trackingItemData.getLastCheckpointStatus(), "pending")) {
                boolean silent = this.silent;
                ThreadUtils.runOnUiThread(() -> HomePresenter.handleReviewPrompt(presenter, silent));
            }
        }
    }
}
