package app.feed.view

import app.account.base.ProgressAccountView
import com.normebex.framework.constants.FeedsTabEnum

interface FeedsView: ProgressAccountView {
    /** Schedules the review prompt for this many shipments waiting for a review. */
    fun scheduleDelayed(reviewCount: Int)
    /** The local list changed (deleted or marked delivered): selection mode ends. */
    fun onRetryClicked()
    /**
     * The tab this view shows.
     */
    val tabEnum: FeedsTabEnum
    fun setActivityLoading(loading: Boolean)
    fun showMessage(message: String)
    fun onRefreshDone()
    fun setEmptyVisible(visible: Boolean)
    fun setRefreshing(refresh: Boolean)
    fun showEmpty()
    /** Reloads from the server without flushing the shown list. */
    fun refreshDataNoFlush()
    fun showRetry()
    fun onSyncFinished()
    fun refreshData()
    /** Schedules the feedback prompt. */
    fun scheduleRefreshCheck()
}
