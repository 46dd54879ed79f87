/*
 * Scrolls the host's current tracking list back to its first row, ignoring both arguments it is
 * given.
 */
package app.shipment.tracking

import com.normebex.framework.constants.FeedsTabEnum

class ScrollToTopAction(val host: TrackingListFragment) : (Int, FeedsTabEnum) -> Unit {
    override fun invoke(p1: Int, p2: FeedsTabEnum) {
        val pastShipmentFragment = host.getCurrentTrackingListFragment()
        // Only a fragment that exists and is added gets scrolled, so its view binding is not
        // touched while it is detached.
        if (pastShipmentFragment?.isAdded == true) {
            pastShipmentFragment.viewBinding.trackingRcv.scrollToPosition(0)
        }
    }
}
