/*
 * Builds a ProgressBinding for a SubmitButton by inflating the submit-button layout and looking up
 * its progress bar and message text view, throwing if either view is absent.
 */
package app.base.message

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.binding2.ProgressBinding
import com.normebex.NormeBex.R
import com.normebex.common.widget.submit.SubmitButton

class ButtonBindingFactory(
    private val context: Context,
    private val button: SubmitButton
) : () -> ProgressBinding {
    override fun invoke(): ProgressBinding {
        // The button is passed only as the parent for layout params; attachToRoot is false, so the
        // caller must add the view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_submit_button, button, false)
        // Holds the id being looked up at each step, so the exception below names the first
        // missing view.
        var id: Int = R.id.progress_bar
        val progressBar = view.findViewById(R.id.progress_bar) as ProgressBar?
        if (progressBar != null) {
            id = R.id.tv
            val messageView = view.findViewById(R.id.tv) as TextView?
            if (messageView != null) {
                // The layout root must be a FrameLayout, or this cast throws.
                return ProgressBinding(view as FrameLayout, progressBar, messageView)
            }
        }
        val missingId: String
        missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
