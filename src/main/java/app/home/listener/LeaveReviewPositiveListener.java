/*
 * Throttled click handler for the review prompt's positive choice: it opens the market page
 * through ShareUtils, dismisses whichever feedback and guide dialogs exist, records the click with
 * parameters built from the show count, then sets the has-review-click flag.
 */
package app.home.listener;

import android.view.View;

import app.activity.util.ShareUtils;
import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.base.ui.ThrottledClickListener;
import app.util.AppUtils;

import com.normebex.shopper.views.home.HomeActivity;

public class LeaveReviewPositiveListener extends ThrottledClickListener {
  public final HomeActivity activity;

  public LeaveReviewPositiveListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onThrottledClick(View v) {
    ShareUtils.openMarket(activity);

    if (activity.feedbackDialog != null) {
      activity.feedbackDialog.dismiss();
    }

    if (activity.guideDialog != null) {
      activity.guideDialog.dismiss();
    }

    EventTracker.INSTANCE.trackElementClick("ALERT_LEAVE_REVIEW_POSITIVE",
        ShipmentHelper.buildReviewedPopupParams(AppUtils.getFeedbackDialogShowCount()));

    // Unlike the not-now path, this one also records through AppUtils that a review click
    // happened.
    AppUtils.setHasReviewClick(true);
  }
}
