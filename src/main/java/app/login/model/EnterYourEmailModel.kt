/*
 * Drives the enter-email screen: checkEmail saves each typed email and sets the button state and
 * warning from its length, and submit runs the account check and then re-validates. The model
 * registers on the default EventBus when created and unregisters when cleared, so route events can
 * ask it to close the screen through finishEvent.
 */
package app.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.message.ButtonState
import app.core2.AppUtils
import app.lifecycle3.OneTimeEvent
import app.login.state.EnterYourEmailViewState
import app.model.ActivityRoute
import app.shipment.launchWithCatch
import com.normebex.NormeBex.R
import com.normebex.shopper.views.login.NativeEnterEmailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterYourEmailModel(private val savedState: SavedStateHandle) : BaseNativeLoginModel(savedState) {

    val pageState: MutableLiveData<EnterYourEmailViewState> = MutableLiveData(EnterYourEmailViewState())

    init {
        EventBus.getDefault().register(this)
    }

    fun checkEmail(email: String) {
        savedState["email"] = email
        when {
            // Over 256 characters shows the length warning; 3 or fewer, such as "a@b", only
            // disables the button; 4 to 256 enables it.
            email.length > 256 -> {
                passwordError.updateValue { emailMaxLengthWarningText }
                loadingState?.value = ButtonState.DISABLE
            }
            email.length <= 3 -> {
                passwordError.updateValue { "" }
                loadingState?.value = ButtonState.DISABLE
            }
            else -> {
                passwordError.updateValue { "" }
                loadingState?.value = ButtonState.ENABLE
            }
        }
    }

    /** Asks the server which way the stored email goes on, then checks it again to set the button. */
    fun submit() {
        // Captured before launching so the task uses the email as it was at submit time.
        val email = email
        loadingJob = launchWithCatch(
            viewModelScope,
            { CheckAccountExistedTask(this@EnterYourEmailModel, email).run() },
            onComplete = { CheckEmailSubmitTask(this@EnterYourEmailModel).run() }
        )
    }

    val emailInvalidText by lazy { AppUtils.getStringRes(R.string.text_email_address_invalid_warning) }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishEvent(event: ActivityRoute) {
        val activities = event.needFinishClass
        if (AppUtils.isArrayEmpty(activities)) {
            return
        }
        // Null entries are skipped; the first NativeEnterEmailActivity entry fires one finish
        // event and ends the scan.
        for (activity in activities) {
            if (activity == null) {
                continue
            }
            if (activity == NativeEnterEmailActivity::class.java) {
                finishEvent.updateValue { OneTimeEvent(true) }
                break
            }
        }
    }

}
