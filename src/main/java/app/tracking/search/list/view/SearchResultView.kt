package app.tracking.search.list.view

import app.account.base.ProgressAccountView

/**
 * [SearchResultView]
 *
 * View contract for the tracking list search screen.
 */
interface SearchResultView : ProgressAccountView {
    fun showLoading(loading: Boolean)
}
