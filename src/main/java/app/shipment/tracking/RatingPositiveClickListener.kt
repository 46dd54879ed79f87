/*
 * Handles the positive button of the review prompt: it opens the app market, closes both dialogs,
 * logs the choice and records that a review click happened.
 */
package app.shipment.tracking

import android.view.View
import app.activity.util.ShareUtils
import app.activity.util.ShipmentHelper
import app.base.ui.ThrottledClickListener
import app.util.AppUtils
import app.analytics.EventTracker

class RatingPositiveClickListener(val fragment: TrackingListTabFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        // The market opens before the dialogs close, using the fragment's context; requireContext
        // throws if the fragment is detached.
        ShareUtils.openMarket(fragment.requireContext())
        fragment.reviewDialog?.dismiss()
        fragment.feedbackDialog?.dismiss()
        val params = ShipmentHelper.buildReviewedPopupParams(AppUtils.getFeedbackDialogShowCount())
        EventTracker.trackElementClick("ALERT_LEAVE_REVIEW_POSITIVE", params)
        // Stores the flag after logging, so the event parameters still reflect the state from
        // before this click.
        AppUtils.setHasReviewClick(true)
    }
}
