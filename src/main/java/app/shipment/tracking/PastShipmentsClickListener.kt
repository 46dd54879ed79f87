/*
 * Throttled click handler that forwards each accepted click to the tab fragment's past-shipments
 * action and ignores the clicked view.
 */
package app.shipment.tracking

import android.view.View
import app.base.ui.ThrottledClickListener

class PastShipmentsClickListener(private val fragment: TrackingListTabFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        fragment.run {
            onViewPastShipmentsClick()
        }
    }
}
