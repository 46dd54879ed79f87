/*
 * A loading button with the primary look at normal size. Its backgrounds come from LoadingButton
 * attributes or primary defaults, with a color state list for text, a fixed white loading color
 * and a height of dp_40.
 */
package com.normebex.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources

import com.normebex.NormeBex.R

import lib.common.ui.widget.LoadingButton
import lib.common.util.colorOf

class PrimaryNormalLoadingButton @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LoadingButton(context, attrs, defStyle) {

    init {
        val types = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)
        normalDrawable = types.getDrawable(3)
            ?: AppCompatResources.getDrawable(context, R.drawable.loading_button_primary_normal_drawable)
        // Without a loading drawable attribute, the loading state reuses the normal drawable.
        loadingDrawable = types.getDrawable(2) ?: normalDrawable
        disabledDrawable = types.getDrawable(0)
            ?: AppCompatResources.getDrawable(context, R.drawable.loading_button_primary_disabled_drawable)
        types.recycle()
        setTextColor(AppCompatResources.getColorStateList(context, R.color.loading_button_text_primary_color))
        this.loadingColor = colorOf(context, R.color.white_fixed)
        buttonHeight = context.resources.getDimension(R.dimen.dp_40).toInt()
        // applyStyle runs last so it sees every drawable, color and height set above.
        applyStyle()
    }
}
