/*
 * Short Context and View helpers that read resources or set padding by calling the platform or
 * AppCompat method directly.
 */
package lib.app.common

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * The !! throws if AppCompat returns null for the id, so callers always get a non-null list.
 */
fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList =
    AppCompatResources.getColorStateList(this, id)!!

fun Context.getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

fun Context.getResString(@StringRes id: Int): String = getString(id)

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Returns pixels, already scaled for the display's density.
 */
fun View.dimensionOf(@DimenRes id: Int): Float = resources.getDimension(id)

fun View.setRelativePadding(start: Int, top: Int, end: Int, bottom: Int) =
    setPaddingRelative(start, top, end, bottom)
