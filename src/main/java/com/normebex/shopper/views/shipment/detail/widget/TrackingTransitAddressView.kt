/*
 * Draws an "origin, separator, destination" route label on one line when it fits, or on two lines
 * when it doesn't, with the destination in the accent color and underlined. Measuring builds a
 * StaticLayout capped at two lines to get the height. Drawing rebuilds that layout only to count
 * lines, then paints each piece by hand with one shared Paint. Each draw sets rect to the
 * destination's area: the whole view on one line, or the part below the first line on two. Touches
 * go to a gesture detector whose listener is given this view, and changes to the address fields
 * show only after the next measure and draw pass.
 */
package com.normebex.shopper.views.shipment.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import app.feature.tracking.gesture.TrackingTransitGestureListener

import com.normebex.NormeBex.R

class TrackingTransitAddressView @JvmOverloads constructor(context: Context, set: AttributeSet?) :
    View(context, set, 0) {
    /**
     * Built once at construction from a string resource, with a space on each side, so origin and
     * destination stay apart in both layouts.
     */
    private val separatorText = StringBuilder()
        .append(' ')
        .append(resources.getString(R.string.text_calculate_transit_destination_to))
        .append(' ')
        .toString()
    /**
     * Plain public fields without accessors. An empty region drops its "Region, " prefix, so only
     * the country shows.
     */
    @JvmField
    var originCountry = ""
    @JvmField
    var originRegion = ""
    @JvmField
    var destinationCountry = ""
    @JvmField
    var destinationRegion = ""

    /**
     * The same size feeds both the drawing paint and the TextPaint in createLayout, so the lines
     * counted when measuring match the text actually drawn.
     */
    private val textSize = context.resources.getDimension(R.dimen.dp_15)
    /**
     * Mutated during onDraw (color and underline flag), so every branch resets both before drawing
     * each piece.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = this@TrackingTransitAddressView.textSize
    }

    /**
     * All zeros until the first onDraw, and recomputed on every draw after that.
     */
    val rect = RectF()
    /**
     * onTouchEvent feeds every event here first.
     */
    private val gestureDetector = GestureDetectorCompat(context, TrackingTransitGestureListener(this))

    var listener: (() -> Unit)? = null

    init {
        // Sample addresses for the layout preview
        if (isInEditMode) {
            originCountry = "China"
            originRegion = "Guangdong"
            destinationCountry = "United States"
            destinationRegion = "District of Columbia"
        }
    }

    /**
     * Full text used for measuring and line counting, e.g. "Guangdong, China" + separatorText +
     * "District of Columbia, United States".
     */
    private fun getAllText(): String {
        return getOriginText() + separatorText + getDestinationText()
    }

    /**
     * Yields "region, country", or just the country when the region is empty; "Guangdong" and
     * "China" give "Guangdong, China". A region with an empty country leaves a trailing ", ".
     */
    private fun getOriginText(): String {
        val region = StringBuilder().apply {
            if (originRegion.isNotEmpty()) {
                append(originRegion).append(", ")
            }
        }
        return region.append(originCountry).toString()
    }

    /**
     * Same rule as getOriginText, applied to the destination fields.
     */
    private fun getDestinationText(): String {
        val region = StringBuilder().apply {
            if (destinationRegion.isNotEmpty()) {
                append(destinationRegion).append(", ")
            }
        }
        return region.append(destinationCountry).toString()
    }

    /**
     * On API 23+ the layout is already capped at two lines, so its height is used as is. The older
     * layout has no cap, so height comes from font metrics for at most two lines. With bottom−top
     * = 20 and leading 2, a three-line layout gives 20·2 + 1·2 = 42.
     */
    @Suppress("DEPRECATION")
    fun measureTextHeight(allText: String, contentWidth: Int): Int {
        val stl = createLayout(allText, contentWidth)
        val intHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stl.height
        } else {
            val maxLines = if (stl.lineCount >= 2) 2 else 1
            (paint.fontMetricsInt.bottom - paint.fontMetricsInt.top) * maxLines +
                (maxLines - 1) * paint.fontMetricsInt.leading
        }
        return intHeight
    }

    /**
     * On API 23+ the builder caps the text at two lines and ellipsizes the end. The legacy
     * constructor has no line cap, so callers either test lineCount against 1 and ≥2 or clamp it.
     * A fresh TextPaint without the underline flag is used on each call.
     */
    fun createLayout(allText: String, contentWidth: Int): StaticLayout {
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = this@TrackingTransitAddressView.textSize
        }
        val stl: StaticLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stl = StaticLayout.Builder
                .obtain(allText, 0, allText.length, textPaint, contentWidth)
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            @Suppress("DEPRECATION")
            stl = StaticLayout(
                allText, 0, allText.length, textPaint, contentWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true
            )
        }
        return stl
    }

    /**
     * EXACTLY and AT_MOST both return the full spec size, so the view fills the space it is
     * offered rather than wrapping. UNSPECIFIED returns the larger of desired and spec size.
     * Padding is not added here; onMeasure subtracts it to get the text width.
     */
    fun resolveWidth(desireSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }
            MeasureSpec.AT_MOST -> {
                specSize
            }
            MeasureSpec.UNSPECIFIED -> {
                if (desireSize < specSize) specSize else desireSize
            }
            else -> desireSize
        }
    }

    /**
     * desireSize excludes padding. AT_MOST and UNSPECIFIED add vertical padding, and AT_MOST does
     * not clamp the result to specSize.
     */
    fun resolveHeight(desireSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }
            MeasureSpec.AT_MOST -> {
                desireSize + paddingTop + paddingBottom
            }
            // E.g. desired 40, paddingTop 8, paddingBottom 8, spec size 0 gives max(56, 0) = 56.
            MeasureSpec.UNSPECIFIED -> {
                maxOf(desireSize + paddingTop + paddingBottom, specSize)
            }
            else -> desireSize
        }
    }

    /**
     * The line count decides the path: 1 draws origin and destination side by side, and 2 or more
     * splits them over two lines, each trimmed with "…" to fit.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return

        val lineCount = createLayout(
            allText = getAllText(),
            contentWidth = width - paddingLeft - paddingRight
        ).lineCount

        if (lineCount == 1) {
            val originTextStr = getOriginText()
            val originString = originTextStr + separatorText

            paint.color = ContextCompat.getColor(context, R.color.color_base_text1)
            // Clears the underline that the previous draw left on the shared paint after drawing
            // the destination.
            paint.flags = paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()

            // fontMetrics.top is negative, so subtracting it puts the glyph tops at paddingTop;
            // paddingTop 4 and top −16 give a baseline at 20.
            val baseLineY = paddingTop - paint.fontMetrics.top
            canvas.drawText(originString, paddingLeft.toFloat(), baseLineY, paint)

            paint.color = ContextCompat.getColor(context, R.color.color_main_tone)
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG

            // Starts right where the origin-plus-separator string ends, so the two colored pieces
            // read as one line.
            canvas.drawText(
                getDestinationText(),
                paddingLeft.toFloat() + paint.measureText(originString),
                baseLineY,
                paint
            )

            // On one line the whole view counts as the destination's area.
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
        } else if (lineCount >= 2) {
            val contentWidth = width - paddingLeft - paddingRight
            // Origin text
            paint.color = ContextCompat.getColor(context, R.color.color_base_text1)
            paint.flags = paint.flags and Paint.UNDERLINE_TEXT_FLAG.inv()
            val originString = getOriginText() + separatorText
            // The origin and separator together take the first line when they fit within the width
            // between the paddings.
            if (paint.measureText(originString) <= contentWidth) {
                canvas.drawText(
                    originString,
                    paddingLeft.toFloat(),
                    paddingTop - paint.fontMetrics.top,
                    paint
                )
            } else {
                // Drops one origin character at a time until origin + "…" + separator is narrower
                // than the content width. The first check already includes the ellipsis on the
                // full text. At length 0 only "…" plus the separator is left, and it is drawn even
                // if still too wide.
                var length = getOriginText().length
                var sbString = getOriginText().substring(0, length) + "…" + separatorText
                while (length > 0 && paint.measureText(sbString) >= contentWidth) {
                    length--
                    sbString = getOriginText().substring(0, length) + "…" + separatorText
                }
                canvas.drawText(
                    sbString,
                    paddingLeft.toFloat(),
                    paddingTop - paint.fontMetrics.top,
                    paint
                )
            }

            // ====================================
            // When multiple lines of text, incoming destination text is underlined
            val baseLineY = paddingTop + (paint.fontMetrics.bottom - paint.fontMetrics.top) +
                paint.fontMetrics.leading - paint.fontMetrics.top

            paint.color = ContextCompat.getColor(context, R.color.color_main_tone)
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG

            // Drawn on a second baseline one line height plus leading below the first, in the
            // accent color with underline.
            val originDestination = getDestinationText()
            if (paint.measureText(originDestination) <= contentWidth) {
                canvas.drawText(
                    originDestination,
                    paddingLeft.toFloat(),
                    baseLineY,
                    paint
                )
            } else {
                // Same trimming as the origin, but without the separator, since nothing follows
                // the destination.
                var length = getDestinationText().length
                var sbString = getDestinationText().substring(0, length) + "…"
                while (length > 0 && paint.measureText(sbString) >= contentWidth) {
                    length--
                    sbString = getDestinationText().substring(0, length) + "…"
                }
                canvas.drawText(
                    sbString,
                    paddingLeft.toFloat(),
                    baseLineY,
                    paint
                )
            }
            // On two lines the area starts below the first line's height plus paddingTop and runs
            // to the bottom of the view.
            rect.set(
                0f,
                paddingTop + (paint.fontMetrics.bottom - paint.fontMetrics.top),
                width.toFloat(),
                height.toFloat()
            )
        }
    }

    /**
     * Width resolves first, and its content width (width minus horizontal padding) feeds
     * measureTextHeight, so the height depends on the width. In edit mode the specs come from the
     * display instead: screen width as EXACTLY, and screen height as AT_MOST.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Its result is always overwritten by the setMeasuredDimension calls below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth: Int
        val desiredHeight: Int
        if (isInEditMode) {
            desiredWidth = suggestedMinimumWidth
            val widthSpec = MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.widthPixels,
                MeasureSpec.EXACTLY
            )
            setMeasuredDimension(
                resolveWidth(desiredWidth, widthSpec),
                resolveHeight(
                    measureTextHeight(
                        allText = getAllText(),
                        contentWidth = resolveWidth(desiredWidth, widthSpec) -
                            paddingLeft - paddingRight
                    ),
                    MeasureSpec.makeMeasureSpec(
                        context.resources.displayMetrics.heightPixels,
                        MeasureSpec.AT_MOST
                    )
                )
            )
        } else {
            desiredWidth = suggestedMinimumWidth
            desiredHeight = measureTextHeight(
                allText = getAllText(),
                contentWidth = resolveWidth(desiredWidth, widthMeasureSpec) - paddingLeft - paddingRight
            )
            setMeasuredDimension(
                resolveWidth(desiredWidth, widthMeasureSpec),
                resolveHeight(desiredHeight, heightMeasureSpec)
            )
        }
    }

    /**
     * An event is consumed when the gesture detector reports it handled; otherwise the default
     * View handling runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        return super.onTouchEvent(event)
    }
}
