package app.feed.view

import app.account.base.ProgressAccountView
import com.normebex.framework.constants.FeedsTabEnum

interface FeedsView: ProgressAccountView {
    fun setTabCount(count: Int)
    fun showLoadingView()
    /**
     * Nullable, so callers must handle having no current tab.
     */
    fun getCurrentTab(): FeedsTabEnum?
    fun setSwipeEnabled(enable: Boolean)
    fun showMessage(message: String)
    fun hideLoading()
    fun setEmptyVisible(visible: Boolean)
    fun showEmpty()
    fun clearList()
    fun showRetry()
    fun dismissDialog()
    fun refreshData()
}
