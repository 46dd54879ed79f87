/*
 * A loading button with the secondary look at large size. Its backgrounds come from LoadingButton
 * attributes or secondary defaults, with a secondary color state list for text, the theme primary
 * color while loading and a height of dp_48.
 */
package com.normebex.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources

import com.normebex.NormeBex.R

import lib.common.ui.widget.LoadingButton
import lib.common.util.colorOf

class SecondaryLargeLoadingButton @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LoadingButton(context, attrs, defStyle) {

    init {
        val types = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)
        this.normalDrawable = types.getDrawable(3)
            ?: AppCompatResources.getDrawable(context, R.drawable.loading_button_secondary_normal_drawable)
        // Without a loading drawable attribute, the loading state reuses the normal drawable.
        this.loadingDrawable = types.getDrawable(2) ?: normalDrawable
        this.disabledDrawable = types.getDrawable(0)
            ?: AppCompatResources.getDrawable(context, R.drawable.loading_button_secondary_disabled_drawable)
        types.recycle()
        setTextColor(
            AppCompatResources.getColorStateList(context,
                R.color.loading_button_text_secondary_color))
        this.loadingColor = colorOf(context, R.color.theme_primary_color)
        buttonHeight = context.resources.getDimension(R.dimen.dp_48).toInt()
        // applyStyle runs last so it sees every drawable, color and height set above.
        applyStyle()
    }
}
