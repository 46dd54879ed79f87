/*
 * Back button handler for the review detail sheet. It records a review_detail_back_click event
 * carrying the feed and tracking ids from the view model's saved state, then closes the sheet,
 * allowing state loss.
 */
package app.review.detail;

import android.view.View;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.shipment.detail.model.TrackingReviewDetailViewModel;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewBackClickListener implements View.OnClickListener {
    public final ReviewDetailBottomSheet owner;

    @Override
    public final void onClick(View view) {
        ReviewDetailBottomSheet reviewDetailBottomSheet = this.owner;
        int defaultPosition = ReviewDetailBottomSheet.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(reviewDetailBottomSheet, "this$0");
        TrackingReviewDetailViewModel viewModel = reviewDetailBottomSheet.getViewModel();
        // A null view model throws here, so neither the event nor the dismissal happens.
        Objects.requireNonNull(viewModel);
        EventTracker eventTracker = EventTracker.INSTANCE;
        // Both saved values are cast to String; a non-String entry under feedId or trackingId
        // throws ClassCastException before anything is tracked.
        HashMap<String, Object> map = ShipmentHelper.buildReviewPageMap(
                (String) viewModel.getSavedState().get("feedId"),
                (String) viewModel.getSavedState().get("trackingId"));
        Intrinsics.checkNotNullExpressionValue(map, "buildReviewPageMap(\n                savedState[ReviewDetailSheetFragment.KEY_FEED_ID],\n                savedState[ReviewDetailSheetFragment.KEY_TRACKING_ID]\n            )");
        eventTracker.trackElementClick("review_detail_back_click", map);
        // Dismissal runs only after the event has been handed to the tracker.
        reviewDetailBottomSheet.dismissAllowingStateLoss();
    }

    public ReviewBackClickListener(ReviewDetailBottomSheet reviewDetailBottomSheet) {
        this.owner = reviewDetailBottomSheet;
    }
}
