/*
 * Turns a tap on this span of text into a call to the supplied action.
 */
package app.feed.detail

import android.text.style.ClickableSpan
import android.view.View

class ClickableCallbackSpan(
    val action: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }
}
