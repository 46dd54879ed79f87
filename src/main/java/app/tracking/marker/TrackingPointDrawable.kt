/*
 * Map marker drawable that paints a tracking point as layers around the center of its bounds.
 * These are an optional translucent halo whose size and alpha follow progress, then a shadow
 * bitmap built from tracking_point_bg with an optional white icon dot, then a dot in the marker
 * color at currentRadius. Sizes are fixed in the constructor from dimension resources, and
 * progress, animated and reversed choose the halo and dot radii. One Paint serves every layer, so
 * draw resets its style and color before each shape.
 */
package app.tracking.marker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import app.core2.AppUtils
import app.util.strings.StringUtils
import app.util2.App
import com.normebex.NormeBex.R

class TrackingPointDrawable : ShapeDrawable {
    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val color: Int
    val progress: Float
    val showIcon: Boolean
    val showCircle: Boolean
    val animated: Boolean
    val reversed: Boolean
    val diameter: Float
    val radius: Float
    val smallRadius: Float
    val startAlpha: Int = 26
    val endAlpha: Int = 128
    val shadowAlpha: Int = 31
    val minRadius: Float
    val maxRadius: Float
    val dotRadius: Float

    @JvmOverloads
    constructor (
        color: Int,
        progress: Float = 0.0f,
        showIcon: Boolean = true,
        showCircle: Boolean = true,
        animated: Boolean = false,
        reversed: Boolean = true,
    ) {
        this.color = color
        this.progress = progress
        this.showIcon = showIcon
        this.showCircle = showCircle
        this.animated = animated
        this.reversed = reversed
        // computed but not used
        Color.argb(shadowAlpha, Color.red(color), Color.green(color), Color.blue(color))
        paint.color = color
        diameter = AppUtils.getDimensionValue(R.dimen.dp_48)
        val dotDiameter: Float = AppUtils.getDimensionValue(R.dimen.dp_14)
        val shadowWidth: Float = AppUtils.getDimensionValue(R.dimen.dp_2)
        radius = diameter / 2.0f
        smallRadius = dotDiameter / 2.0f
        dotRadius = smallRadius
        // minRadius is the dot radius less the shadow width; if dp_14 resolves to 14 px and dp_2
        // to 2 px, it is 7 - 2 = 5, while maxRadius is half of dp_8, which is 4 if that is 8 px.
        minRadius = dotRadius - shadowWidth
        maxRadius = AppUtils.getDimensionValue(R.dimen.dp_8) / 2.0f
    }

    companion object {
        @JvmStatic
        fun create(color: Int): TrackingPointDrawable {
            // Builds a bare marker with no halo and no icon; animated stays false, so
            // currentRadius uses interpolation 0.
            return TrackingPointDrawable(color, showIcon = false, showCircle = false, reversed = true)
        }
    }

    /**
     * Scales the background drawable so that its content area spans the dot's diameter and its
     * padding grows in the same ratio, then renders it into a new square bitmap sized from the
     * width. With a 40 px wide drawable, 4 px padding on each side and dotRadius 8, the left inset
     * is 16 * 4 / 32 = 2 and the bitmap is 20 px wide. Returns null when the drawable cannot be
     * loaded.
     */
    fun createShadowBitmap(dotRadius: Int): Triple<Bitmap, Float, Float>? {
        val drawable: Drawable? = App.instance.getDrawable(R.drawable.tracking_point_bg)
        if (drawable == null) {
            return null
        }
        val width: Int = drawable.minimumWidth
        val height: Int = drawable.minimumHeight
        val padding: Rect = Rect()
        drawable.getPadding(padding)
        val dpToPxLeft: Float =
            ((dotRadius * 2f * padding.left) / (width - padding.left - padding.right)).toFloat()
        val dpToPxTop: Float =
            ((dotRadius * 2f * padding.top) / (height - padding.top - padding.bottom)).toFloat()
        val dpToPxRight: Float =
            ((dotRadius * 2f * padding.right) / (width - padding.left - padding.right)).toFloat()
        val bitmapWidth: Int = (dotRadius * 2 + dpToPxLeft + dpToPxRight).toInt()
        val bitmap: Bitmap =
            Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(canvas)
        return Triple(bitmap, dpToPxLeft, dpToPxTop)
    }

    val currentRadius: Float
        get() {
            // Without animation the interpolation is 0 whatever progress holds; reversed decides
            // whether the range runs from minRadius to maxRadius or the other way, and
            // StringUtils.lerpScaled maps the ends and interpolation to the radius.
            val interpolation: Float = if (animated) progress else 0.0f
            var start: Float = 0.0f
            var end: Float = 0.0f
            if (reversed) {
                start = minRadius
                end = maxRadius
            } else {
                start = maxRadius
                end = minRadius
            }
            return StringUtils.lerpScaled(start, end, interpolation, end)
        }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Width and height are both the diameter rounded up, so the marker is square.
     */
    override fun getIntrinsicHeight(): Int {
        return Math.ceil(diameter.toDouble()).toDouble().toInt()
    }

    override fun getIntrinsicWidth(): Int {
        return Math.ceil(diameter.toDouble()).toDouble().toInt()
    }

    override fun draw(canvas: Canvas) {
        val bounds: Rect = getBounds()
        if (showCircle) {
            paint.style = Paint.Style.FILL
            // With progress 0 the halo alpha is 128, and with progress 1 it is 26.
            paint.color =
                Color.argb(
                    ((startAlpha - endAlpha) * progress + endAlpha).toInt(),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
            // The halo grows from smallRadius at progress 0 to radius at progress 1 unless the
            // drawable is animated and not reversed, in which case it stays at smallRadius. With
            // radius 24, smallRadius 7 and progress 0.5, the halo radius is 15.5.
            canvas.drawCircle(
                bounds.exactCenterX(), bounds.exactCenterY(),
                (if (reversed || !animated)
                    (radius - smallRadius) * progress + smallRadius else smallRadius),
                paint
            )
        }
        if (showIcon) {
            val shadowBitmap: Triple<Bitmap, Float, Float>? =
                createShadowBitmap(dotRadius.toInt())
            if (shadowBitmap != null) {
                // Offsetting by the returned left and top insets plus the radius puts the shadow's
                // content area on the center.
                canvas.drawBitmap(
                    shadowBitmap.first,
                    bounds.exactCenterX() - shadowBitmap.second - dotRadius,
                    bounds.exactCenterY() - shadowBitmap.third - dotRadius,
                    paint
                )
            }
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            canvas.drawCircle(
                bounds.exactCenterX(), bounds.exactCenterY(), dotRadius, paint
            )
        } else {
            val shadowBitmap: Triple<Bitmap, Float, Float>? =
                createShadowBitmap(currentRadius.toInt())
            if (shadowBitmap != null) {
                canvas.drawBitmap(
                    shadowBitmap.first,
                    bounds.exactCenterX() - shadowBitmap.second - currentRadius,
                    bounds.exactCenterY() - shadowBitmap.third - currentRadius,
                    paint
                )
            }
        }
        // The colored dot is drawn last, so it lies over the halo, the shadow and the white icon
        // dot.
        paint.style = Paint.Style.FILL
        paint.color = color
        canvas.drawCircle(
            bounds.exactCenterX(), bounds.exactCenterY(), currentRadius, paint
        )
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
