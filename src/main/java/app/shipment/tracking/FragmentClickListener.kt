/*
 * Throttled click handler that asks the given tab fragment to reload its data on each accepted
 * click.
 */
package app.shipment.tracking

import android.view.View
import app.base.ui.ThrottledClickListener

class FragmentClickListener(private val fragment: TrackingListTabFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) = fragment.run { refreshData() }
}
