/*
 * Pairs one string resource id with one drawable resource id per entry.
 */
package app.loop.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LoopItem(@StringRes val text: Int, @DrawableRes val image: Int)
