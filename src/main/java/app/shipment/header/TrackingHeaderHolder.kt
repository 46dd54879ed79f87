package app.shipment.header

import android.view.View
import app.ui.binding.MainTabsBinding

class TrackingHeaderHolder(val viewBinding: MainTabsBinding) {
    var expanded = false

    /**
     * Resets expanded along with hiding the views, so the flag never reports a header that is no
     * longer shown.
     */
    fun hideHeaderViews() {
        expanded = false

        viewBinding.trackingTitleLl.root.visibility = View.GONE
        viewBinding.selectedRl.visibility = View.GONE
    }
}
