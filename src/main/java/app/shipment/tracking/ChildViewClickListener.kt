/*
 * Forwards a throttled click to the delete handler of the host's current tracking tab fragment,
 * and does nothing when there is none.
 */
package app.shipment.tracking

import android.view.View
import app.base.ui.ThrottledClickListener

class ChildViewClickListener(val host: TrackingListFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        host.getCurrentTrackingListFragment()?.onDeleteClicked(v)
    }
}
