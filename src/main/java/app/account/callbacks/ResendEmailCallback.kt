/*
 * Handles the result of a resend-email request for EnterCodePresenter. Unless silent, success
 * hides the progress bar, shows the success toast and records the resend click with true.
 * hideLoading hides the progress bar and records the click with false.
 */
package app.account.callbacks

import app.core2.AppUtils
import app.net.observer.BaseRepoObserver
import com.normebex.NormeBex.R
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import com.normebex.shopper.views.account.presenter.EnterCodePresenter

/**
 * When silent is true, every view update and tracking call is skipped, so the screen stays as it
 * was.
 */
class ResendEmailCallback(private val silent: Boolean, private val presenter: EnterCodePresenter) :
    BaseRepoObserver<Repo<Any?>>() {
    override fun handleApiError(code: Int, meta: Meta?, throwable: Throwable?): Boolean {
        return false
    }

    override fun onSuccessData(response: Repo<Any?>) {
        if (!silent) {
            presenter.view.setProgressBarVisible(false)
            presenter.view.showToast(AppUtils.getStringRes(R.string.resend_email_success_msg))
            EnterCodePresenter.trackResendClick(presenter, true)
        }
    }

    override fun hideLoading() {
        if (!silent) {
            presenter.view.setProgressBarVisible(false)
            EnterCodePresenter.trackResendClick(presenter, false)
        }
    }
}
