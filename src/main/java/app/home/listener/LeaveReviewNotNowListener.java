/*
 * Throttled click handler for the review prompt's not-now choice: it dismisses whichever of the
 * feedback and guide dialogs exist, then records the click with popup parameters built from the
 * feedback dialog show count.
 */
package app.home.listener;

import android.view.View;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.base.ui.ThrottledClickListener;
import app.util.AppUtils;

import com.normebex.shopper.views.home.HomeActivity;

public class LeaveReviewNotNowListener extends ThrottledClickListener {

  public final HomeActivity activity;

  public LeaveReviewNotNowListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onThrottledClick(View v) {
    // Each dialog is checked separately, because either may be null.
    if (activity.feedbackDialog != null) {
      activity.feedbackDialog.dismiss();
    }

    if (activity.guideDialog != null) {
      activity.guideDialog.dismiss();
    }

    EventTracker.INSTANCE.trackElementClick("ALERT_LEAVE_REVIEW_NOT_NOW",
        ShipmentHelper.buildReviewedPopupParams(AppUtils.getFeedbackDialogShowCount()));
  }
}
