/*
 * Applies a ButtonState to a SubmitButton. It switches between the message view and the progress
 * bar, sets the enabled and selected flags, and turns on the back-press callback only while
 * loading. Each applied state is stored in nextState, and LOADING first saves the previous state
 * into currentState so that LOADING_FINISH can restore it.
 */
package app.base.message

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.normebex.common.widget.submit.SubmitButton

class ButtonStateObserver(private val button: SubmitButton) : (ButtonState) -> Unit {
    override fun invoke(newState: ButtonState) {
        // nextState still holds the previous state here. For example, ENABLE followed by LOADING
        // leaves currentState at ENABLE.
        if (newState == ButtonState.LOADING) {
            button.currentState = button.nextState
        }
        when (newState) {
            ButtonState.DISABLE -> {
                SubmitButton.viewBindingOf(button).messageView.isVisible = true
                SubmitButton.viewBindingOf(button).progressBar.isGone = true
                button.isEnabled = false
                button.isSelected = true
                button.backPressedCallback.isEnabled = false
            }
            ButtonState.ENABLE -> {
                SubmitButton.viewBindingOf(button).messageView.isVisible = true
                SubmitButton.viewBindingOf(button).progressBar.isGone = true
                button.isEnabled = true
                button.isSelected = false
                button.backPressedCallback.isEnabled = false
            }
            ButtonState.LOADING -> {
                SubmitButton.viewBindingOf(button).messageView.isGone = true
                SubmitButton.viewBindingOf(button).progressBar.isVisible = true
                button.isEnabled = false
                button.isSelected = false
                // This reads the button's own enabled property, not isEnabled, which was just set
                // to false.
                button.backPressedCallback.isEnabled = button.enabled
            }
            ButtonState.LOADING_FINISH -> {
                // Re-applies the saved currentState; in the example above, this is ENABLE.
                button.setButtonState(button.currentState)
            }
        }
        // This runs after the when, so LOADING_FINISH itself ends up as nextState.
        button.nextState = newState
    }
}
