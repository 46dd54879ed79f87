/*
 * Contract for a screen that switches between loading, content and empty states.
 */
package app.page.view

import app.account.base.ProgressAccountView

interface ActivityView : ProgressAccountView {

    fun showLoading()

    fun showContent()

    fun showEmpty()

    fun finish()

    fun refresh()

}
