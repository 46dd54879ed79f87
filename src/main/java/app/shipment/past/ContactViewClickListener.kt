/*
 * Throttled click that passes the view to the tracking fragment's delete handler; nothing happens
 * when findTrackingFragment returns null.
 */
package app.shipment.past

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.shipment.all.PastShipmentsActivity

class ContactViewClickListener(private val activity: PastShipmentsActivity) :
    ThrottledClickListener() {

    override fun onThrottledClick(view: View) {
        activity.findTrackingFragment()?.onDeleteClicked(view)
    }

}
