/*
 * Throttled click handler for the verify control that reads the typed code from codeInput and
 * submits it through the activity's presenter.
 */
package app.account.view

import android.view.View
import app.base.ui.ThrottledClickListener
import app.core2.AppUtils
import com.normebex.shopper.views.account.EnterCodeActivity
import com.normebex.shopper.views.account.contract.IEmailVerifyCodeContract

class VerifyClickListener(private val activity: EnterCodeActivity) : ThrottledClickListener() {

    /**
     * The presenter must implement IEmailCodePresenter, or the cast throws ClassCastException.
     */
    override fun onThrottledClick(v: View?) {
        val codeStr = AppUtils.getEditTextValue(activity.binding.codeInput, true)
        (activity.presenter as IEmailVerifyCodeContract.IEmailCodePresenter).submitVerificationCode(codeStr)
    }
}
