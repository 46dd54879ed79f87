/*
 * A view model shared by native login and account creation. Its validation method turns a password
 * plus a login-finished flag into passwordError text and a loadingState button state. It registers
 * with the default EventBus on construction and unregisters when cleared. While it is registered,
 * ActivityRoute events that name the login or create-account activity set finishEvent. It also
 * sends a create-account click analytics event.
 */
package app.login.model

import androidx.lifecycle.SavedStateHandle
import app.analytics.EventTracker
import app.base.message.ButtonState
import app.core2.AppUtils
import app.lifecycle3.OneTimeEvent
import app.model.ActivityRoute
import app.util2.ThreadUtils
import com.normebex.shopper.views.login.NativeCreateAccountActivity
import com.normebex.shopper.views.login.NativeLoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * savedState is handed to the base class and also kept as a public property; passwords are written
 * into it under "password".
 */
class NativeLoginAndRegisterModel(val savedState: SavedStateHandle) : BaseNativeLoginModel(savedState) {
    /**
     * The checks run in order, so loginFinishFlag wins over length. For example, a 10-character
     * password with the flag true gets nativeLoginPasswordInvalidText and DISABLE; with the flag
     * false it gets "" and ENABLE.
     */
    fun updatePasswordState(passwordStr:  String,loginFinishFlag: Boolean){
        val enableState = ButtonState.ENABLE
        val disableState = ButtonState.DISABLE
        savedState["password"] = passwordStr
        when {
            loginFinishFlag -> {
                // Every branch requires passwordError to already hold a value; an unset LiveData
                // throws NullPointerException here.
                if (passwordError.value == null) {
                    throw NullPointerException("MutableLiveData<${String::class.java}> not contain value.")
                }
                if (ThreadUtils.isMainThread()) {
                    passwordError.value = nativeLoginPasswordInvalidText
                } else {
                    passwordError.postValue(nativeLoginPasswordInvalidText)
                }
                // When loadingState is null, the button state is left untouched and only the error
                // text changes.
                loadingState?.let {
                    if (it.value == null) {
                        throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
                    }
                    if (ThreadUtils.isMainThread()) it.value = disableState else it.postValue(disableState)
                }
            }
            // 129 or more characters: the max-length message is shown and the button is disabled.
            passwordStr.length > 128 -> {
                if (passwordError.value == null) {
                    throw NullPointerException("MutableLiveData<${String::class.java}> not contain value.")
                }
                if (ThreadUtils.isMainThread()) {
                    passwordError.value = passwordMaxLengthText
                } else {
                    passwordError.postValue(passwordMaxLengthText)
                }
                loadingState?.let {
                    if (it.value == null) {
                        throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
                    }
                    if (ThreadUtils.isMainThread()) it.value = disableState else it.postValue(disableState)
                }
            }
            // 0 to 5 characters: no message is shown, but the button stays disabled until the
            // minimum of 6 is reached.
            passwordStr.length < 6 -> {
                if (passwordError.value == null) {
                    throw NullPointerException("MutableLiveData<${String::class.java}> not contain value.")
                }
                if (ThreadUtils.isMainThread()) passwordError.value = "" else passwordError.postValue("")
                loadingState?.let {
                    if (it.value == null) {
                        throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
                    }
                    if (ThreadUtils.isMainThread()) it.value = disableState else it.postValue(disableState)
                }
            }
            else -> {
                if (passwordError.value == null) {
                    throw NullPointerException("MutableLiveData<${String::class.java}> not contain value.")
                }
                if (ThreadUtils.isMainThread()) passwordError.value = "" else passwordError.postValue("")
                loadingState?.let {
                    if (it.value == null) {
                        throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
                    }
                    if (ThreadUtils.isMainThread()) it.value = enableState else it.postValue(enableState)
                }
            }
        }
    }
    /**
     * A LinkedHashMap keeps the keys in insertion order. A null errorCode or cfRay is stored as a
     * null value rather than left out.
     */
    fun trackCreateAccountClick(loginResult:String,errorCode:String?,cfRay: String?){
        val params = LinkedHashMap<String,Any?>()
        params["is_success"] = loginResult
        params["error_category"] = errorCode
        params["cf_ray"] = cfRay
        EventTracker.sendContainerEvent("native_create_account_create_account_button_click","app_create_account",params)
    }
    /**
     * Registration at construction pairs with unregister in onCleared; without the unregister, the
     * bus would keep delivering events to a cleared model.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Delivery is on the main thread, so the isMainThread check below takes the direct value
     * assignment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishEvent(event: ActivityRoute) {
        // Returns early when AppUtils.isArrayEmpty reports needFinishClass as empty, before the
        // loop touches it.
        if (AppUtils.isArrayEmpty(event.needFinishClass)) {
            return
        }
        for (clazz in event.needFinishClass) {
            // Null entries are skipped, and classes other than the two login activities are
            // ignored.
            if (clazz != null) {
                if (clazz == NativeLoginActivity::class.java || clazz == NativeCreateAccountActivity::class.java) {
                    if (finishEvent.value == null) {
                        throw NullPointerException("MutableLiveData<${OneTimeEvent::class.java}> not contain value.")
                    }
                    if (ThreadUtils.isMainThread()) {
                        finishEvent.value = OneTimeEvent(true)
                    } else {
                        finishEvent.postValue(OneTimeEvent(true))
                    }
                    // Stops after the first match, so finishEvent is set at most once per event
                    // even when both activity classes are listed.
                    break
                }
            }
        }
    }



}
