/*
 * Lets the activity's submit button run its task by calling the view model's submit method.
 */
package app.login.ui

import com.normebex.common.widget.submit.SubmitButton
import com.normebex.shopper.views.login.NativeEnterEmailActivity

class SubmitButtonListener2(private val activity: NativeEnterEmailActivity) : SubmitButton.BtnTaskListener {
    override fun onTask() {
        activity.viewModel.submit()
    }
}
