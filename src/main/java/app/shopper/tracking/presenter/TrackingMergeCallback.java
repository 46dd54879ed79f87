package app.shopper.tracking.presenter;

import android.text.TextUtils;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import app.net.observer.BaseRepoObserver;

/**
 * Result of merging the entered tracking into an existing feed. On success the merged feed's
 * detail opens and the add screen closes; errors take the shared toast path.
 */
public class TrackingMergeCallback extends BaseRepoObserver<Repo<FeedDetailData>> {
    public final TrackingAddPresenter presenter;
    public final String feedId;

    public TrackingMergeCallback(TrackingAddPresenter presenter, String feedId) {
        this.presenter = presenter;
        this.feedId = feedId;
    }

    @Override
    public boolean handleApiError(int finalCode, Meta meta, Throwable raw) {
        return false;
    }

    @Override
    public void hideLoading() {
        // MergeFinishAction ends the loading state.
    }

    @Override
    public void onSuccessData(Repo<FeedDetailData> repo) {
        FeedDetailData data = repo.data;
        // The reply's feed id wins; without one, the feed that was merged into opens.
        String id = data != null && !TextUtils.isEmpty(data.getFeedId()) ? data.getFeedId() : feedId;
        presenter.view.openTrackingDetailAndFinish(id);
    }
}
