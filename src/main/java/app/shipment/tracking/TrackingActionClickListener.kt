/*
 * Tells the host its load has finished whenever a throttled click arrives.
 */
package app.shipment.tracking

import android.view.View
import app.base.ui.ThrottledClickListener

class TrackingActionClickListener(val host: TrackingListFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        host.onLoadFinished()
    }
}
