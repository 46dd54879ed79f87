/*
 * Runs one native login. It sets loadingState to LOADING, suspends on the repository login with
 * the auth tag, email and password, and then branches on the result type. On success, it wraps the
 * token data and a cf-ray string in a OneTimeEvent on createAccountResult. API errors either raise
 * finishFlag or show a toast. Other failures show a toast.
 */
package app.login.model

import account.auth.AccountsService
import app.analytics.EventTracker
import app.base.message.ButtonState
import app.http.retrofit.result.NetworkResult
import app.lifecycle3.OneTimeEvent
import app.login.state.TokenDataViewState
import app.shipment.showErrorToast
import app.util2.ThreadUtils
import com.normebex.framework.http.params.accounts.NativeLoginParam
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

class LoginLambda(private val model: NativeLoginAndRegisterModel, private val finishFlag: Ref.BooleanRef) {
    /**
     * Nothing in this function moves loadingState off LOADING after the request completes.
     */
    suspend operator fun invoke() {
        val loadingValue = ButtonState.LOADING
        model.loadingState?.let {
            if (it.value == null) {
                throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
            }
            if (ThreadUtils.isMainThread()) it.value = loadingValue else it.postValue(loadingValue)
        }
        val result = model.repository.login(
            NativeLoginParam(AccountsService.getInstance().authTag, model.email, model.password)
        )
        if (result is NetworkResult.Success) {
            val e = result.error
            var cfRay = ""
            if (e is HttpException) {
                // When the error or response is missing, or the header is absent, the safe calls
                // and elvis leave cfRay as "". Any error that isn't an HttpException also keeps
                // "".
                cfRay = e.response()?.raw()?.headers?.get("cf-ray") ?: ""
            }
            val createAccountResult = model.createAccountResult
            // createAccountResult must already hold a value, or this throws before the view state
            // is delivered.
            if (createAccountResult.value == null) {
                throw NullPointerException("MutableLiveData<${OneTimeEvent::class.java}> not contain value.")
            }
            val viewState = TokenDataViewState(tokenData = result.value, cfRay = cfRay)
            if (ThreadUtils.isMainThread()) {
                createAccountResult.value = OneTimeEvent(viewState)
            } else {
                createAccountResult.postValue(OneTimeEvent(viewState))
            }

        } else if (result is NetworkResult.ApiError) {
            // Code 42293 only sets finishFlag and shows no toast. Every other API code shows a
            // toast. Both paths record a failed login event carrying the code.
            if (result.code == 42293) {
                finishFlag.element = true
            } else {
                showErrorToast(result)
            }
            EventTracker.trackLogin(false, false, result.code)
        } else {
            showErrorToast(result)
        }
    }

}
