/*
 * Static helpers for view and resource calls that Java can call through @JvmStatic. They cover an
 * inflater from a view's context, input text that is never null, pixel dimensions from the
 * application's resources, strings, and padding.
 */
package app.base.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

object ViewUtils {
    /**
     * The inflater belongs to the view's own context, so a themed context's styles carry over to
     * what it inflates.
     */
    @JvmStatic
    fun layoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

    /** The field's text, "" when it has none. */
    @JvmStatic
    fun getInputText(editText: EditText): String = editText.text?.toString() ?: ""

    /** A dimension of the app's resources, in pixels. */
    @JvmStatic
    fun getDimen(@DimenRes id: Int): Float = Utils.getApp().resources.getDimension(id)

    /**
     * Resolved through the given context, so that context's locale and configuration apply.
     */
    @JvmStatic
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)

    @JvmStatic
    fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.setPadding(left, top, right, bottom)
}
