/*
 * Passes courier row actions from the courier-and-number adapter to the CourierDetailFragment held
 * as onTrackingNumberChanged. Item taps go to the fragment, one action opens a tracking web page,
 * and another hands the fragment's displayed checkpoints to its callbacks. Three of the actions
 * log a click event.
 */
package app.review.detail

import android.view.View
import app.analytics.EventTracker
import app.shipment.detail.adapter.CourierAndNumberAdapter
import app.shipment.detail.state.CourierInfo
import com.normebex.shopper.views.web.TrackingWebViewActivity

class CourierActionHandler(val onTrackingNumberChanged: CourierDetailFragment) : CourierAndNumberAdapter.CourierActionListener {
    override fun onItemClick(s: String?) {
        // A null value reaches the fragment as an empty string.
        onTrackingNumberChanged.onItemClick(s ?: "")
    }

    override fun onCopyClick(view: View?, s: String?) {
        TrackingWebViewActivity.startWithHost(onTrackingNumberChanged.requireContext(), s)
        EventTracker.trackElementClick("SUGGEST_DETAIL_COURIER_BROWSER")
    }

    override fun onCarrierClick(view: View, courierEntity: CourierInfo) {
        onTrackingNumberChanged.callbacks?.showTrackingList(
            onTrackingNumberChanged.checkpointAdapter.displayedItems, courierEntity
        )
        EventTracker.trackElementClick("SUGGEST_DETAIL_CALL")
    }

    override fun onContactClick() {
        EventTracker.trackElementClick("SUGGEST_DETAIL_COPY_TRACKING")
    }

    override fun isShowActions(): Boolean {
        return false
    }
}
