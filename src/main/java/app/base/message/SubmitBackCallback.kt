/*
 * A back-press callback, created disabled, that runs the button's task listener.
 */
package app.base.message

import androidx.activity.OnBackPressedCallback
import com.normebex.common.widget.submit.SubmitButton

class SubmitBackCallback(private val button: SubmitButton) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        button.btnTaskListener?.onTask()
    }
}
