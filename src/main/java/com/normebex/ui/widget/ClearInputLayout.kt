/*
 * A SingleInputLayout whose only menu item is a close icon. The item's condition is true only
 * while the field has focus and holds text. Tapping it calls onClearClick with this layout; the
 * item does not clear anything itself.
 */
package com.normebex.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.normebex.NormeBex.R

class ClearInputLayout : SingleInputLayout {

    var onClearClick: ((SingleInputLayout) -> Unit)? = null

    init {
        setMenuItems(listOf(
            SingleInputLayout.MenuItem(
                R.drawable.ic_close_minor,
                { onClearClick?.invoke(this) },
                { it.editText.hasFocus() && !it.editText.text.isNullOrEmpty() }
            )
        ))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    )
}
