package app.feed.detail;

import app.review.detail.TrackingDetailFragment;

import com.normebex.common.widget.CommonRatingBar;
import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;

public final class RatingChangeListener implements CommonRatingBar.OnRatingChangeListener {
    public final TrackingDetailViewHelper helper;

    public RatingChangeListener(TrackingDetailViewHelper helper) {
        this.helper = helper;
    }

    @Override // com.normebex.common.widget.CommonRatingBar.OnRatingChangeListener
    public final void onRatingChanged(float oldRating, int oldIndex, float newRating, int newIndex) {
        TrackingDetailViewHelper.ViewHelperCallback callback = this.helper.callback;
        // With no callback attached, the rating change is dropped. The cast throws
        // ClassCastException for any ViewHelperCallback that is not a TrackingDetailFragment.
        if (callback != null) {
            // the index is zero-based, the review sheet takes the star count
            ((TrackingDetailFragment) callback).openReviewSheet(newIndex + 1);
        }
    }
}
