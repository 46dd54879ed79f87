/*
 * Draws a drawable resource as an inline image in text, loading it lazily and holding it only
 * through a weak reference. getSize adjusts the line's font metrics and sets centered, and draw
 * reads that flag to pick the vertical offset. getSize must therefore run before draw for the
 * choice to apply.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import app.core2.AppUtils
import com.normebex.NormeBex.R
import java.lang.ref.WeakReference

abstract class ReportIssueImageSpan : ReplacementSpan() {
    var drawableRef: WeakReference<Drawable>? = null
    var centered = false

    /**
     * Reloads the drawable and resets its bounds to its intrinsic size whenever the weak reference
     * is empty or has been cleared.
     */
    fun getDrawable2(): Drawable {
        var drawable = drawableRef?.get()
        if (drawable == null) {
            drawable = AppUtils.getDrawableRes(R.drawable.report_issue_image)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawableRef = WeakReference(drawable)
        }
        return drawable
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = getDrawable2()
        canvas.save()
        // This offset lines the drawable's bottom up with the bottom of the line.
        val transY: Int = bottom - drawable.bounds.bottom
        if (centered) {
            val height = (bottom - top) / 2 - drawable.bounds.height() / 2
            canvas.translate(x, (transY - height).toFloat())
        } else {
            canvas.translate(x, transY.toFloat())
        }
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawableBounds = getDrawable2().bounds
        if (fm != null) {
            val fmPaint: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontMetricsHeight = fmPaint.descent - fmPaint.ascent
            val drawableHeight = drawableBounds.bottom - drawableBounds.top
            if (drawableHeight > fontMetricsHeight) {
                centered = false
                // Example: a font height of 40 and a drawable height of 50 give 5, which pushes
                // ascent/top up and descent/bottom down by 5 each.
                val descentScoot = (drawableHeight - fontMetricsHeight) / 2
                fm.ascent = fmPaint.ascent - descentScoot
                fm.top = fmPaint.ascent - descentScoot
                fm.bottom = fmPaint.descent + descentScoot
                fm.descent = fmPaint.descent + descentScoot
            } else {
                centered = true
                // The drawable then sits on the baseline, and the ascent equals its height.
                fm.ascent = -drawableBounds.bottom
                fm.descent = 0
                fm.top = fm.ascent
                fm.bottom = 0
            }
        }
        // Returns the drawable's right bound, which is its intrinsic width.
        return drawableBounds.right
    }
}
