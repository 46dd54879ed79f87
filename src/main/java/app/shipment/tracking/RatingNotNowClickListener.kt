/*
 * Handles the "not now" button of the review prompt by dismissing both dialogs and logging the
 * choice.
 */
package app.shipment.tracking

import android.view.View
import app.activity.util.ShipmentHelper
import app.base.ui.ThrottledClickListener
import app.util.AppUtils
import app.analytics.EventTracker

class RatingNotNowClickListener(val fragment: TrackingListTabFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        // Both dismissals are null-safe, so whichever dialog is not currently held is simply
        // skipped.
        fragment.reviewDialog?.dismiss()
        fragment.feedbackDialog?.dismiss()
        // The event parameters come from the feedback dialog's stored show count.
        val params = ShipmentHelper.buildReviewedPopupParams(AppUtils.getFeedbackDialogShowCount())
        EventTracker.trackElementClick("ALERT_LEAVE_REVIEW_NOT_NOW", params)
    }
}
