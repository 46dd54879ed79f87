/*
 * A clickable text span that picks its text and background colours from the pressed flag and
 * passes clicks to an optional listener.
 */
package ui.span

import android.graphics.Color
import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorInt

class ColoredClickableSpan(
    @ColorInt val normalColor: Int,
    @ColorInt val pressedColor: Int = normalColor,
    @ColorInt val normalBgColor: Int = Color.TRANSPARENT,
    @ColorInt val pressedBgColor: Int = Color.TRANSPARENT,
    val listener: View.OnClickListener? = null
) : BaseClickableSpan() {

    /**
     * Does not call super, so the base spanClickFlag handling is skipped here.
     */
    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.color = if (pressed) pressedColor else normalColor
        paint.bgColor = if (pressed) pressedBgColor else normalBgColor
        // Removes the default ClickableSpan underline.
        paint.isUnderlineText = false
    }
}
