/*
 * A progress account view that can also report no more feeds and stop a refresh.
 */
package app.feed.view

import app.account.base.ProgressAccountView

interface FeedsRefreshView : ProgressAccountView {
    fun showNothingMore()
    fun stopRefresh()
}
