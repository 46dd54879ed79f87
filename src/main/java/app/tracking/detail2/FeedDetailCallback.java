/*
 * Handles a feed-detail response in the tracking-add flow: a non-empty feed id goes to the view's
 * feedIdSucceeded, and any other outcome goes to loadRuleFailed. The stored RuleView must actually
 * be a TrackingAddPresenterRef, because every path casts it and calls into its presenter's view.
 */
package app.tracking.detail2;

import android.text.TextUtils;

import app.net.observer.BaseRepoObserver;
import app.tracking.add2.TrackingAddPresenterRef;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

public class FeedDetailCallback extends BaseRepoObserver<Repo<FeedDetailData>> {
    public final RuleLoader.RuleView view;

    public FeedDetailCallback(RuleLoader loader, RuleLoader.RuleView view) {
        this.view = view;
    }

    @Override
    public boolean handleApiError(int status, Meta meta, Throwable exception) {
        // Every API error is reported as handled; the failure reaches the view through hideLoading
        // instead.
        return true;
    }

    @Override
    public void hideLoading() {
        // This cast throws ClassCastException if the view is not a TrackingAddPresenterRef.
        TrackingAddPresenterRef viewRef = (TrackingAddPresenterRef) view;
        viewRef.presenter.view.loadRuleFailed();
    }

    @Override
    public void onSuccessData(Repo<FeedDetailData> result) {
        // Null data or an empty feed id fails early, so the code below only ever sees a non-empty
        // id.
        if (result.data == null || TextUtils.isEmpty(result.data.getFeedId())) {
            TrackingAddPresenterRef viewRef = (TrackingAddPresenterRef) view;
            viewRef.presenter.view.loadRuleFailed();
            return;
        }

        String feedId = result.data.getFeedId();
        RuleLoader.RuleView ruleView = view;
        TrackingAddPresenterRef viewRef = (TrackingAddPresenterRef) ruleView;
        if (!TextUtils.isEmpty(feedId)) {
            viewRef.presenter.view.feedIdSucceeded(feedId);
        } else {
            viewRef.presenter.view.loadRuleFailed();
        }
    }
}
