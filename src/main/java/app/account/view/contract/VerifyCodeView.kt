/*
 * View contract that adds loading show and hide calls to ProgressAccountView.
 */
package app.account.view.contract

import app.account.base.ProgressAccountView

interface VerifyCodeView : ProgressAccountView {
    fun showLoading()

    fun hideLoading()
}
