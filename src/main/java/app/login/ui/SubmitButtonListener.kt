package app.login.ui

import com.normebex.common.widget.submit.SubmitButton
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity

class SubmitButtonListener(
    private val activity: BaseNativeLoginOrRegisterActivity
) : SubmitButton.BtnTaskListener {
    /**
     * The button's task callback delegates straight to the activity's primary-button handler and keeps no state
     * of its own.
     */
    override fun onTask() {
        activity.onPrimaryButtonClick()
    }
}
