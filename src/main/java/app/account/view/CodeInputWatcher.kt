/*
 * Reacts to whether the code field is complete: a complete code enables subtitleText, and an
 * incomplete one disables it and hides hintText while keeping its layout space.
 */
package app.account.view

import android.view.View
import com.normebex.shopper.views.account.EnterCodeActivity
import com.normebex.shopper.widget.code.SeparatedEditText

class CodeInputWatcher(private val activity: EnterCodeActivity) : SeparatedEditText.InputListener {

    override fun onInputComplete(m: CharSequence?) {
        activity.binding.subtitleText.isEnabled = true
    }

    override fun onInputIncomplete(m: CharSequence?) {
        activity.binding.hintText.visibility = View.INVISIBLE
        activity.binding.subtitleText.isEnabled = false
    }
}
