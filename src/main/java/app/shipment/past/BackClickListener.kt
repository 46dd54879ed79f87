/*
 * Throttled back button for PastShipmentsActivity. It runs the activity's back handling first,
 * then logs the click event.
 */
package app.shipment.past

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.shipment.all.PastShipmentsActivity

class BackClickListener(private val activity: PastShipmentsActivity) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        activity.onBackPressed()
        EventTracker.trackClick("past_shipments_back_click")
    }

}
