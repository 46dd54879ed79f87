/*
 * Declares the presenter contract for account deletion: a presenter bound to a VerifyCodeView
 * whose subclasses implement deleteAccount.
 */
package com.normebex.shopper.views.account.contract

import app.account.view.contract.VerifyCodeView
import com.normebex.common.mvp.base.view.MvpBasePresenter

interface IDeleteAccountContract {

    abstract class IDeleteAccountPresenter(view: VerifyCodeView) :
        MvpBasePresenter<VerifyCodeView>(view) {
        abstract fun deleteAccount()
    }

}
