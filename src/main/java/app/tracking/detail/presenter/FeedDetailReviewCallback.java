/*
 * Reacts to loaded feed detail by matching the remote config string review_s_popup_strategy
 * against the ReviewPopupValue entries. Only when the result is NEW and the guide login is not
 * done does it set the has-added-tracking flag and store the feed id.
 */
package app.tracking.detail.presenter;

import android.text.TextUtils;

import app.shipment.AppUtilsKt;
import app.abtesting.enums.ReviewPopupValue;
import app.net.observer.BaseRepoObserver;
import app.tracking.detail.feed.subscriber.FeedDetailObserver;
import app.util.AppUtils;
import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public class FeedDetailReviewCallback extends FeedDetailObserver {

    public FeedDetailReviewCallback(TrackingDetailPresenter presenter, BaseRepoObserver.Listener listener) {
        super(listener);
    }

    @Override
    public void onFeedDetail(FeedDetailData data) {
        // Nothing happens for an empty feed id.
        if (!TextUtils.isEmpty(data.getFeedId())) {
            String strategy = AppUtilsKt.getRemoteConfigString("review_s_popup_strategy");
            ReviewPopupValue[] values = ReviewPopupValue.values();
            int count = values.length;
            int index = 0;
            ReviewPopupValue value = null;
            // first enum entry whose value matches the remote strategy
            while (index < count) {
                ReviewPopupValue candidate = values[index++];
                if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.value, strategy)) {
                    value = candidate;
                    break;
                }
            }
            // A missing or unknown strategy counts as NONE, so no flag is set.
            if (value == null) {
                value = ReviewPopupValue.NONE;
            }
            if (ReviewPopupValue.NEW == value && !AppUtils.isGuideLoginDone()) {
                AppUtils.setHasAddedTracking(true);
                AppUtils.setLastAddTrackingId(data.getFeedId());
            }
        }
    }
}
