/*
 * Screen contract for past shipments: switching feed tabs, loading and empty states, per-position
 * tab badges and error messages.
 */
package app.feed.view

import com.normebex.framework.constants.FeedsTabEnum

interface PastShipmentsView {
    fun showFeedsTab(feedsTabEnum: FeedsTabEnum)
    fun setLoading(visible: Boolean)
    fun updateTabBadge(position: Int, count: Int, visible: Boolean)
    fun showError(message: String)
    fun onLoadFinished()
    fun showEmptyState()
    fun hideEmptyState()
}
