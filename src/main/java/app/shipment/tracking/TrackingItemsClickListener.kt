/*
 * On a throttled click, takes the trackings from the current tab's presenter and shows the
 * mark-delivered dialog for them.
 */
package app.shipment.tracking

import android.view.View
import app.base.ui.ThrottledClickListener
import app.analytics.EventTracker
import com.normebex.shopper.views.shipment.contract.TrackingListTabContract

class TrackingItemsClickListener(val host: TrackingListFragment) : ThrottledClickListener() {
    override fun onThrottledClick(view: View) {
        val pastShipmentFragment = host.getCurrentTrackingListFragment()
        if (pastShipmentFragment != null) {
            val trackings =
                (pastShipmentFragment.presenter as TrackingListTabContract.AbsTrackingListTabPresenter).getTrackings()
            // A null or empty list shows no dialog and logs nothing, so the click event is only
            // recorded when there is something to mark.
            if (!trackings.isNullOrEmpty()) {
                pastShipmentFragment
                    .showMarkDeliveredDialog(trackings)
                EventTracker.trackViewClick(view)
            }
        }
    }
}
