/*
 * Plain-function wrappers that read a dimension or string resource from a context.
 */
package lib.common.util

import android.content.Context
import android.widget.EditText
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * Returns pixels for the current display.
 */
fun dimenOf(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

fun stringOf(context: Context, @StringRes id: Int): String = context.getString(id)

/** The field's text, "" when it has none. */
fun textOf(editText: EditText): String = editText.text?.toString() ?: ""
