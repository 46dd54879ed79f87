/*
 * Handles the result of a token-based login for the login-or-register activity. On completion it
 * runs the account start hook, reports success with the state's cfRay, and then launches
 * RouterActivity with the current intent. On a start error it reports failure with the same cfRay,
 * logs the error and shows a short server-error toast.
 */
package app.login.ui

import app.account.state.EmailSyncManager
import app.feature.AccountManager
import app.log.Logger
import app.login.state.TokenDataViewState
import app.core2.AppUtils
import app.util.helper.AppHelper
import com.normebex.NormeBex.R
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity
import com.normebex.shopper.views.scheme.RouterActivity
import com.blankj.utilcode.util.ToastUtils
import account.auth.LoginCallback

class LoginResultHandler(private val activity: BaseNativeLoginOrRegisterActivity, private val navArgs: TokenDataViewState) : LoginCallback {
    override fun onComplete() {
        AccountManager.onAppStart()
        activity.onSuccess(navArgs.cfRay)
        val intent = activity.intent
        // The last argument is the result of the email sync manager's validity check on the stored
        // email.
        RouterActivity.launch(activity, intent, EmailSyncManager.SingletonHolder.INSTANCE.isValidEmail(AppHelper.getEmail()))
    }

    override fun onStartError() {
        activity.onError(navArgs.cfRay)
        Logger.logError("token 数据有误，给个提示用户")
        ToastUtils.showShort(AppUtils.getStringRes(R.string.common_server_error_text))
    }
}
