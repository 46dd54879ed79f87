/*
 * Declares the presenter contract for the email verification code step: a presenter bound to a
 * VerifyCodeViewWithToast that submits a code and can resend the verification email, with or
 * without visible feedback.
 */
package com.normebex.shopper.views.account.contract

import app.account.view.contract.VerifyCodeViewWithToast
import com.normebex.common.mvp.base.view.MvpBasePresenter

interface IEmailVerifyCodeContract {

    abstract class IEmailCodePresenter(view: VerifyCodeViewWithToast) :
        MvpBasePresenter<VerifyCodeViewWithToast>(view) {
        abstract fun submitVerificationCode(verificationCode: String)
        abstract fun resendVerificationEmail(isSilent: Boolean)
    }
}
