/*
 * After every edit, writes the text length over 500, e.g. "42/500", into the sheet's title text.
 */
package app.review.detail

import android.text.Editable
import app.base.ui.text.SimpleTextWatcher

class CounterTextWatcher(private val fragment: ReviewDetailBottomSheet) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        fragment.apply {
            binding.titleText.text = "${s.length}/500"
        }
    }
}
