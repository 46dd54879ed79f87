/*
 * Validates the current password for account creation, but only while the shared flag holds false.
 * It first sets loadingState to LOADING_FINISH, stores the password in savedState, then uses the
 * password's length to choose the passwordError text and whether the button is ENABLE or DISABLE.
 * Each LiveData write happens directly on the main thread and is posted from other threads.
 */
package app.login.model

import app.base.message.ButtonState
import app.util2.ThreadUtils
import kotlin.jvm.internal.Ref

class CreateAccountLambda(private val flagRef: Ref.BooleanRef, private val model: NativeLoginAndRegisterModel) {
    operator fun invoke() {
        val enableState = ButtonState.ENABLE
        val disableState = ButtonState.DISABLE
        // When flagRef.element is true, nothing runs: no loading reset, no saved password and no
        // state change.
        if (!flagRef.element) {
            val finishState = ButtonState.LOADING_FINISH
            // loadingState is nullable, so when it is null every button-state write is skipped.
            // When it is present, it must already hold a value or a NullPointerException is
            // thrown, so it has to be seeded before invoke.
            model.loadingState?.let {
                if (it.value == null) {
                    throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
                }
                if (ThreadUtils.isMainThread()) it.value = finishState else it.postValue(finishState)
            }
            val value = model.password
            // The password is saved under the "password" key before validation, so even a rejected
            // value is kept.
            model.savedState["password"] = value
            val passwordError = model.passwordError
            when {
                // Length bounds: 129 or more characters shows passwordMaxLengthText; 0 to 5 clears
                // the error but keeps the button disabled; 6 to 128 clears it and enables. For
                // example, a 5-character password gives "" and DISABLE.
                value.length > 128 -> {
                    if (passwordError.value == null) {
                        throw NullPointerException("MutableLiveData<${String::class.java}> not contain value.")
                    }
                    if (ThreadUtils.isMainThread()) {
                        passwordError.value = model.passwordMaxLengthText
                    } else {
                        passwordError.postValue(model.passwordMaxLengthText)
                    }
                    model.loadingState?.let {
                        if (it.value == null) {
                            throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
                        }
                        if (ThreadUtils.isMainThread()) it.value = disableState else it.postValue(disableState)
                    }
                }
                value.length < 6 -> {
                    if (passwordError.value == null) {
                        throw NullPointerException("MutableLiveData<${String::class.java}> not contain value.")
                    }
                    if (ThreadUtils.isMainThread()) passwordError.value = "" else passwordError.postValue("")
                    model.loadingState?.let {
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
                    model.loadingState?.let {
                        if (it.value == null) {
                            throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
                        }
                        if (ThreadUtils.isMainThread()) it.value = enableState else it.postValue(enableState)
                    }
                }
            }
        }
    }

}
