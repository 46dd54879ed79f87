/*
 * Collapses the tracking header: it clears isExpanded and hides the title row and the selection
 * bar.
 */
package app.shipment.header

import android.view.View
import app.ui.binding.LayoutNewTrackingListFragmentBinding

class TrackingHeaderHolder(val viewBinding: LayoutNewTrackingListFragmentBinding) {
    var isExpanded = false

    fun hideHeaderViews() {
        isExpanded = false

        viewBinding.trackingTitleLl.root.visibility = View.GONE
        viewBinding.selectedRl.visibility = View.GONE
    }
}
