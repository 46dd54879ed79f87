/*
 * Throttled click that asks the region fragment to show its loading state.
 */
package app.shipment.location.country

import android.view.View
import app.base.ui.ThrottledClickListener

class RetryClickListener(
    private val fragment: RegionFragment
) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        fragment.showLoading()
    }
}
