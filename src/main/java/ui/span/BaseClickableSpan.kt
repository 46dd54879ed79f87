/*
 * The base class for clickable spans, carrying a pressed flag used for touch feedback.
 */
package ui.span

import android.text.style.ClickableSpan
import android.view.View
import com.normebex.common.widget.span.ClickableSpanTextView

abstract class BaseClickableSpan : ClickableSpan() {
    /**
     * TouchLinkMovementMethod sets this while a touch is held on the span.
     */
    var pressed: Boolean = false

    override fun onClick(widget: View) {
        // Widgets other than ClickableSpanTextView are ignored.
        val spanClickable = widget as? ClickableSpanTextView ?: return
        spanClickable.spanClickFlag = true
    }
}
