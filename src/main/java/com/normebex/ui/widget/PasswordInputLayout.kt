/*
 * A password field built on SingleInputLayout with two menu icons: one clears through onClearClick
 * and the other toggles masking. hideMode drives updateTransformation, which swaps the
 * transformation method and the eye icon at menu index 1, the second item passed to setMenuItems.
 */
package com.normebex.ui.widget

import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet

import com.normebex.NormeBex.R

import lib.common.util.textOf

class PasswordInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SingleInputLayout(context, attrs, defStyle) {
    var onClearClick: ((SingleInputLayout) -> Unit)? = null
    var onEyesClick: ((SingleInputLayout) -> Unit)? = null

    var hideMode: Boolean = true
        set(value) {
            field = value
            updateTransformation()
        }

    init {
        inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        setMenuItems(listOf(
            SingleInputLayout.MenuItem(R.drawable.ic_close_minor,
                { onClearClick?.invoke(this) },
                { it.editText.text.isNotEmpty() }),
            SingleInputLayout.MenuItem(R.drawable.icon_eye_open,
                {
                    // Assigning hideMode runs its setter, so updateTransformation runs before
                    // onEyesClick is called.
                    hideMode = !hideMode
                    onEyesClick?.invoke(this)
                },
                { true })
        ))
        updateTransformation()
    }

    fun updateTransformation() {
        if (hideMode) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            setMenuItemIcon(1, R.drawable.icon_eye_open)
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            setMenuItemIcon(1, R.drawable.icon_eye_close)
        }
        // The selection is set after the swap so the cursor stays at the end of the text.
        editText.setSelection(textOf(editText).length)
    }
}
