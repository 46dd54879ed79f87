/*
 * Registers a new account with the stored email and password and reports the outcome: success
 * becomes a one-time token event, and failures show a toast or a password error and are tracked
 * with a reason string. The shared BooleanRef lets the caller learn that the password was
 * rejected.
 */
package app.login.model

import app.analytics.EventTracker
import app.base.message.ButtonState
import app.http.retrofit.result.NetworkResult
import app.lifecycle3.OneTimeEvent
import app.login.state.TokenDataViewState
import app.shipment.getCfRay
import app.shipment.showErrorToast
import account.auth.AccountsService
import com.normebex.framework.http.params.accounts.NativeRegisterParam
import kotlin.jvm.internal.Ref

class CreateAccountTask(private val model: NativeLoginAndRegisterModel, private val request: Ref.BooleanRef) {

    suspend fun run() {
        model.loadingState?.updateValue { ButtonState.LOADING }
        val data = NativeRegisterParam(AccountsService.getInstance().authTag, model.email, model.password)
        val result = model.repository.register(data)
        when (result) {
            is NetworkResult.Success -> {
                model.createAccountResult.updateValue { OneTimeEvent(TokenDataViewState(result.value, getCfRay(result))) }

            }
            is NetworkResult.ApiError -> {
                // Each listed code maps to a fixed reason; any other code is tracked as its
                // number, so 50000 gives "50000".
                val errorReason = when (result.code) {
                    40921 -> {
                        showErrorToast(result)
                        "account/already-exist"
                    }
                    42294 -> {
                        // Only this branch sets the flag, shows the message inline instead of a
                        // toast and disables the button.
                        request.element = true
                        model.passwordError.updateValue { model.createAccountPasswordInvalidText }
                        model.loadingState?.value = ButtonState.DISABLE
                        "password/invalid_password"
                    }
                    42292 -> {
                        showErrorToast(result)
                        "password/too_weak"
                    }
                    else -> {
                        showErrorToast(result)
                        result.code.toString()
                    }
                }
                EventTracker.trackLogin(false, false, result.code)
                model.trackCreateAccountClick("false", errorReason, getCfRay(result))
            }

            else -> {
                // Failures without an API code are tracked with reason "-1".
                model.trackCreateAccountClick("false", "-1", getCfRay(result))
                showErrorToast(result)
            }
        }
    }

}
