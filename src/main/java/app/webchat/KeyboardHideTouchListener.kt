/*
 * Listens for touches on the chat WebView. On each drag event it takes the activity's focused view
 * and asks the InputMethodManager to hide the keyboard from that view's window.
 */
package app.webchat

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard while the web page is being dragged.
 */
class KeyboardHideTouchListener(
    val fragment: WebFileChooserFragment,
) : View.OnTouchListener {

    /**
     * The result is always false, so the touch is never consumed and the WebView still scrolls.
     */
    override fun onTouch(v: View, event: MotionEvent) = false.apply {
        // Down, up and other actions return at once without touching the keyboard.
        if (event.action != MotionEvent.ACTION_MOVE) {
            return@apply
        }
        // requireActivity throws if the fragment is not attached.
        val activity = fragment.requireActivity()
        val focusView = activity.currentFocus
        // With no focused view there is no window token, so nothing is hidden.
        focusView?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides only while the input method is active. HIDE_NOT_ALWAYS leaves a keyboard that
            // was opened explicitly.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(focusView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

}
