/*
 * Throttled back click for the location screen: it runs the activity's back handling first, then
 * logs a region or destination back event depending on whether the region fragment is attached.
 */
package app.shipment.location.country

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.shipment.location.LocationActivity

class BackClickListener2(
    private val activity: LocationActivity,
) : ThrottledClickListener() {
    public override fun onThrottledClick(v: View) {
        activity.onBackPressed()
        activity.regionFragment.let {
            if (it != null && it.isAdded) {
                EventTracker.trackClick("set_region_back_click")
            } else {
                EventTracker.trackClick("set_destination_back_click")
            }
        }
    }
}
