/*
 * A movement method that tracks which BaseClickableSpan is under the finger to drive its pressed
 * state. On ACTION_DOWN it finds the span at the touched character, marks it pressed and selects
 * its range. On ACTION_UP or ACTION_CANCEL it clears the flag, hands the event to
 * LinkMovementMethod, which dispatches the click on up, then drops the span and the selection.
 */
package ui.span

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class TouchLinkMovementMethod() : LinkMovementMethod() {
    companion object {
        @JvmField @Volatile var instance: TouchLinkMovementMethod? = null

        fun getInstance(): TouchLinkMovementMethod {
            // Creates the shared instance on the first call.
            return instance ?: TouchLinkMovementMethod().also { instance = it }
        }
    }

    var pressedSpan: BaseClickableSpan? = null

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val xInTV = event.x.toInt()
                val yInTV = event.y.toInt()
                // Turns view coordinates into layout coordinates by removing padding and adding
                // scroll.
                val x = xInTV - textView.totalPaddingLeft + textView.scrollX
                val y = yInTV - textView.totalPaddingTop + textView.scrollY

                val layout = textView.layout
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())

                // Uses only the first span at the offset; if there is none, pressedSpan stays null
                // and up or cancel does nothing.
                pressedSpan = spannable.getSpans(offset, offset, BaseClickableSpan::class.java).firstOrNull()
                pressedSpan?.let { span ->
                    span.pressed = true
                    Selection.setSelection(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(span))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressedSpan?.let { span ->
                    span.pressed = false
                    super.onTouchEvent(textView, spannable, event)
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
        }
        // Returns true for every event, so moves and other actions are consumed without any
        // effect.
        return true
    }
}
