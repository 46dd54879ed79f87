package com.normebex.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.normebex.NormeBex.R

class ClearInputLayout : SingleInputLayout {

    var onClearClick: ((SingleInputLayout) -> Unit)? = null

    init {
        // The condition lambda is true only while the edit text has focus and is non-empty.
        menuItems.add(
            SingleInputLayout.MenuItem2(
                R.drawable.ic_close_minor,
                { onClearClick?.invoke(this) },
                { it.inputLayout.editText?.hasFocus() == true && it.inputLayout.editText?.text?.isNullOrEmpty() == false }
            )
        )
        refreshMenuItems()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    )
}
