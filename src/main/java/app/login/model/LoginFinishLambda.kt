/*
 * Ends a login's loading by setting loadingState to LOADING_FINISH, then hands the current
 * password and the flag's present value to updatePasswordState for validation.
 */
package app.login.model

import app.base.message.ButtonState
import app.util2.ThreadUtils
import kotlin.jvm.internal.Ref

class LoginFinishLambda(private val model:NativeLoginAndRegisterModel,private val flagRef: Ref.BooleanRef) {

    operator fun invoke(){
        val value = model.password
        val stateValue = ButtonState.LOADING_FINISH
        model.loadingState?.let {
            if (it.value == null) {
                throw NullPointerException("MutableLiveData<${ButtonState::class.java}> not contain value.")
            }
            if (ThreadUtils.isMainThread()) it.value = stateValue else it.postValue(stateValue)
        }
        // The flag is read at call time, and when it is true updatePasswordState shows the
        // invalid-password text and disables the button.
        model.updatePasswordState(value,flagRef.element)
    }
}
