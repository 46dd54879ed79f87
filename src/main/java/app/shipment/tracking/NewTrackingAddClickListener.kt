/*
 * On a throttled click, refreshes the host's presenter and then logs the click as a view-click
 * event.
 */
package app.shipment.tracking

import android.view.View
import app.base.ui.ThrottledClickListener
import app.analytics.EventTracker
import com.normebex.shopper.views.shipment.contract.NewTrackingListContract

class NewTrackingAddClickListener(val host: TrackingListFragment) : ThrottledClickListener() {
    /**
     * The presenter is cast to the new-tracking-list presenter type, so a presenter of any other
     * type throws a ClassCastException here before anything is logged.
     */
    override fun onThrottledClick(view: View) {
        (host.presenter as NewTrackingListContract.AbsNewTrackingListPresenter).refresh()
        EventTracker.trackViewClick(view)
    }
}
