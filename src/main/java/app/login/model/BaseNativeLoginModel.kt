/*
 * Holds the state shared by the native login and registration screens: email and password read
 * from the saved state, live data for the button state, password errors, account creation result
 * and finish signal, plus lazily loaded warning texts. Task classes call the repository through
 * this model and write their results back into these live data, which the screen observes. The
 * updateValue helper lets that writing happen from any thread.
 */
package app.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.message.ButtonState
import app.core2.AppUtils
import app.lifecycle3.OneTimeEvent
import app.loop.repo.LoopRepository
import app.login.state.TokenDataViewState
import app.ui.viewmodel.StateViewModel
import app.util2.ThreadUtils
import com.normebex.NormeBex.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * Replaces the current value with the result of [block]: set directly on the main thread, posted otherwise.
 * The live data must already hold a value.
 */
internal inline fun <reified T> MutableLiveData<T>.updateValue(block: (T) -> T) {
    // The thread is checked before block runs; on the main thread the new value is visible at
    // once, elsewhere only once the posted update is dispatched.
    val isMainThread = ThreadUtils.isMainThread()
    val current = value ?: throw NullPointerException("MutableLiveData<${T::class.java}> not contain value.")
    val newValue = block(current)
    if (isMainThread) {
        value = newValue
    } else {
        postValue(newValue)
    }
}

open class BaseNativeLoginModel(private val savedState: SavedStateHandle) :
    StateViewModel() {

    var loadingJob: Job? = null
    val repository: LoopRepository by lazy {
        LoopRepository.instanceWithInject
    }

    /**
     * Stays null until assigned from outside; every update in the tasks uses a safe call, so they
     * do nothing while it is null.
     */
    var loadingState: MutableLiveData<ButtonState>? = null
    fun cancelLoading() {
        loadingJob?.cancel(CancellationException(this::class.java.simpleName + " cancelBtnLoadingTask error", null))
    }

    val createAccountResult: MutableLiveData<OneTimeEvent<TokenDataViewState?>> =
        MutableLiveData(OneTimeEvent(null))
    val passwordError: MutableLiveData<String> = MutableLiveData("")
    val email: String
        get() = savedState.get<String>("email")?.trim() ?: ""
    val password: String
        get() = savedState.get<String>("password") ?: ""

    val finishEvent: MutableLiveData<OneTimeEvent<Boolean>> = MutableLiveData(OneTimeEvent(false))
    val emailMaxLengthWarningText by lazy { AppUtils.getStringRes(R.string.text_email_max_length_warning) }
    val nativeLoginPasswordInvalidText by lazy { AppUtils.getStringRes(R.string.native_login_password_invalid) }
    val passwordMaxLengthText by lazy { AppUtils.getStringRes(R.string.password_max_length_warning) }
    val createAccountPasswordInvalidText by lazy { AppUtils.getStringRes(R.string.text_create_account_password_invalid) }

}
