/*
 * Each timer run flips the caret flag, then postInvalidate redraws from the timer's own thread.
 */
package app.widget.edit

import com.normebex.shopper.widget.code.SeparatedEditText

import java.util.TimerTask

class CaretBlinkTask(val editText: SeparatedEditText) :
    TimerTask() {
    override fun run() {
        editText.isCursorShowing = !editText.isCursorShowing
        editText.postInvalidate()
    }
}
