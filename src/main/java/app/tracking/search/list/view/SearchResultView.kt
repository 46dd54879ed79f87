package app.tracking.search.list.view

import app.account.base.ProgressAccountView

/**
 * [SearchResultView]
 *
 * View contract for the tracking list search screen.
 */
interface SearchResultView : ProgressAccountView {
    /**
     * Shows the given text as the search text.
     */
    fun showSearchText(text: String)

    fun showLoading(loading: Boolean)
}
