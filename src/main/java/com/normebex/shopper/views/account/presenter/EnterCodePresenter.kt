/*
 * Drives the enter-code step of account deletion. Submitting sends the typed code in
 * DeactivateParams to the same deactivate endpoint used without a code. Resending asks the
 * identity API for a new verification email. Resends are throttled through the lastRequestTime
 * held on the shared AccountTokenRefresher instance, so the limit spans presenter instances rather
 * than resetting with each screen. Deletion outcomes and blocked resends are reported through the
 * companion's helpers to EventTracker, with an error category that tells the failure kinds apart.
 */
package com.normebex.shopper.views.account.presenter

import app.util.helper.AppHelper
import app.core2.AppUtils
import app.action.TaskExecutors
import app.analytics.EventTracker
import app.net.observer.BaseRepoObserver
import app.net.observer.TrackingService
import app.net.observer.ConsumerService
import app.feature.AccountManager
import app.account.callbacks.ResendEmailCallback
import app.account.view.contract.VerifyCodeViewWithToast
import app.account.login.AccountTokenRefresher
import com.normebex.NormeBex.R
import com.normebex.framework.http.params.accounts.DeactivateParams
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import com.normebex.shopper.views.account.contract.IEmailVerifyCodeContract
import io.reactivex.android.schedulers.AndroidSchedulers

class EnterCodePresenter(view: VerifyCodeViewWithToast) :
    IEmailVerifyCodeContract.IEmailCodePresenter(view) {

    override fun submitVerificationCode(verificationCode: String) {
        view.setProgressBarVisible(true)
        val params = DeactivateParams(verificationCode)
        // Subscribed on the IO scheduler and observed on the main thread so the callbacks below
        // can update the view.
        TrackingService.getInstance().accountApi.deactivateAccount(params)
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(view.autoDispose())
            .subscribe(object : BaseRepoObserver<Repo<Any>>() {
                override fun hideLoading() {
                    view.setProgressBarVisible(false)
                }

                override fun onSuccessData(response: Repo<Any>) {
                    // A successful deletion is tracked with a null error category before the local
                    // logout.
                    trackDeleteClick(this@EnterCodePresenter, true, null)
                    AccountManager.logout(true)
                    view.setProgressBarVisible(false)
                    view.showLoading()
                }

                override fun handleApiError(code: Int, meta: Meta?, e: Throwable?): Boolean {
                    // A null meta fails this check and falls through to system_error. Only 42291
                    // is tracked as incorrect_code, calls hideLoading and returns true.
                    if (meta?.code == 42291) {
                        trackDeleteClick(this@EnterCodePresenter, false, "incorrect_code")
                        view.hideLoading()
                        return true
                    }
                    trackDeleteClick(this@EnterCodePresenter, false, "system_error")
                    return false
                }

            })
    }

    override fun resendVerificationEmail(isSilent: Boolean) {
        // A new email may be requested at most once every 60 seconds
        val refresher = AccountTokenRefresher.Holder.instance
        val currentTimeMillis = System.currentTimeMillis()
        val lastRequestTime = refresher.lastRequestTime
        val canSend: Boolean
        // Zero means no request has been recorded yet, so the first call always sends and stores
        // the current time.
        if (lastRequestTime == 0L) {
            refresher.lastRequestTime = currentTimeMillis
            canSend = true
        } else if (Math.abs(currentTimeMillis - lastRequestTime) / 1000L <= 60L) {
            // The gap is measured in whole seconds using abs and integer division, so a clock that
            // moved backwards is also throttled. With a last request at 100000 ms, now at 160999
            // ms gives 60 s and blocks, while 161000 ms gives 61 s and sends.
            canSend = false
        } else {
            // The timestamp is stored before the request is made, so even a request that later
            // fails or is never sent opens a new 60-second window.
            refresher.lastRequestTime = currentTimeMillis
            canSend = true
        }
        if (canSend) {
            // Silent resends skip the progress bar here and, when throttled, skip both the toast
            // and the tracking event.
            if (!isSilent) {
                view.setProgressBarVisible(true)
            }
            val accountId = AppHelper.getAccountId()
            if (accountId != null) {
                // ResendEmailCallback receives the silent flag and this presenter to handle the
                // response; with no account ID nothing is requested.
                ConsumerService.getInstance().identityApi.requestEmailVerificationCode(accountId)
                    .subscribeOn(TaskExecutors.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .lift(view.autoDispose())
                    .subscribe(ResendEmailCallback(isSilent, this))
            }
        } else {
            if (!isSilent) {
                view.showToast(AppUtils.getStringRes(R.string.resend_email_already_msg))
                trackResendClick(this@EnterCodePresenter, false)
            }
        }
    }

    companion object {

        @JvmStatic
        fun trackDeleteClick(presenter: EnterCodePresenter, isCodeCorrected: Boolean, errorCategory: String?) {
            // LinkedHashMap keeps attributes in insertion order; error_category is stored even
            // when null.
            val attr = LinkedHashMap<String, Any?>()
            attr["is_code_corrected"] = isCodeCorrected
            attr["error_category"] = errorCategory
            EventTracker.trackElementClick("account_enter_code_delete_click", attr)
        }

        @JvmStatic
        fun trackResendClick(presenter: EnterCodePresenter, isSent: Boolean) {
            val attr = LinkedHashMap<String, Any?>()
            attr["is_sent"] = isSent
            EventTracker.trackElementClick("account_enter_code_resend_email_click", attr)
        }

    }

}
