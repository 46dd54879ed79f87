/*
 * Throttled click handler for the resend control that calls resendVerificationEmail(false) on the
 * activity's presenter.
 */
package app.account.view

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.account.EnterCodeActivity
import com.normebex.shopper.views.account.contract.IEmailVerifyCodeContract

class ResendClickListener(private val activity: EnterCodeActivity) : ThrottledClickListener() {

    /**
     * The presenter must implement IEmailCodePresenter, or the cast throws ClassCastException.
     */
    override fun onThrottledClick(v: View?) {
        (activity.presenter as IEmailVerifyCodeContract.IEmailCodePresenter).resendVerificationEmail(false)
    }
}
