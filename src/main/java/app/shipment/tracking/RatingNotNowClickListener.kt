package app.shipment.tracking

import android.view.View
import app.activity.util.ShipmentHelper
import app.base.ui.ThrottledClickListener
import app.core.NormeBexSpManager
import app.analytics.EventTracker

class RatingNotNowClickListener(val fragment: TrackingListTabFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        // Dismisses both rating prompts, then logs the click along with the number of times the
        // dialog has shown.
        fragment.mainHandler?.dismiss()
        fragment.scrollHandler?.dismiss()
        val hashMap = ShipmentHelper.buildRatingViewPopupTimesMap(NormeBexSpManager.getFeedBackDialogShowCount())
        EventTracker.trackElementClick("ALERT_LEAVE_REVIEW_NOT_NOW", hashMap)
    }
}
