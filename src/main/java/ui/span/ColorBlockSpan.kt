/*
 * Replaces its text range with a block of fixed width, drawn with its own transparent paint, so it
 * reserves horizontal space and shows nothing.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

class ColorBlockSpan(val width: Int) : ReplacementSpan() {
    val paint: Paint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Uses this.paint, not the text paint passed in, and fills the full line height from top
        // to bottom.
        canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), this.paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // fm is left unchanged, so the span never alters line height.
        return width
    }
}
