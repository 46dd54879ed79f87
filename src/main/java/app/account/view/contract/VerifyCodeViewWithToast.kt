/*
 * Same loading contract as VerifyCodeView, plus a toast with a nullable message.
 */
package app.account.view.contract

import app.account.base.ProgressAccountView

interface VerifyCodeViewWithToast : ProgressAccountView{
   fun showLoading()

   fun showToast(msg:String?)

   fun hideLoading()
}
