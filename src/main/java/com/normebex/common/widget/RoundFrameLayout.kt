/*
 * Rounds the corners of a FrameLayout through the view's outline. A ViewOutlineProvider reports a
 * rounded rectangle the size of the view, using the current radius. The radius setter turns
 * outline clipping on or off and asks for the outline again. The init block installs the provider
 * first and then reads the roundRadius attribute into radius.
 */
package com.normebex.common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.normebex.NormeBex.R

/**
 * A FrameLayout whose content is clipped to a rounded rectangle of radius [radius] (attribute
 * roundRadius, in pixels; 0 leaves the corners square).
 */
open class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    var radius: Float = 0f
        set(value) {
            field = value
            // Clipping is enabled only for a positive radius, so 0 and negative values leave the
            // content unclipped.
            clipToOutline = value > 0f
            // Without this call the provider would not be asked again, and the old corners would
            // stay until the next size change.
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // The styleable is read through defStyleAttr, so a theme attribute can supply roundRadius.
        // getDimension converts units such as dp into pixels.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundFrameLayout, defStyleAttr, 0)
        radius = typedArray.getDimension(R.styleable.RoundFrameLayout_roundRadius, 0f)
        typedArray.recycle()
    }
}
