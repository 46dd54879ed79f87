/*
 * Cleans the mobile field on each text change. It keeps only digits, parentheses and hyphens,
 * trims the ends, and writes the result back only when it differs from the typed text. Unless the
 * view model is loading, it then syncs the address from the views.
 */
package app.ship.checkout

import app.core2.AppUtils
import app.base.ui.text.SimpleTextWatcher
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment
import java.util.regex.Pattern

class MobileNumberTextWatcher(private val fragment: ShipAddressFragment) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.viewBinding.let { binding ->
            val editableValue = binding.mobileCet.editText
            val originStr = s.toString()
            // Every character outside digits, '(', ')' and '-' is removed, spaces included; for
            // example "(555) 12a-34" becomes "(555)12-34".
            val pattern = Pattern.compile("[^0-9\\()\\-]")
            val matcher = pattern.matcher(originStr)
            val inputStr = matcher.replaceAll("")
            var i = 0
            var j = inputStr.length - 1
            var isBegin = true

            // trim leading and trailing whitespace/control characters
            while (i <= j) {
                val isSpace = inputStr[if (isBegin) i else j] <= ' '
                if (isBegin) {
                    if (!isSpace) {
                        isBegin = false
                    } else {
                        i++
                    }
                } else {
                    if (!isSpace) {
                        break
                    } else {
                        j--
                    }
                }
            }
            val formatStr = inputStr.subSequence(i, j + 1).toString()
            // Comparing first means a value that is already clean is not written again; only
            // changed text is set back with the cursor moved to the end.
            if (originStr != formatStr) {
                AppUtils.setEditTextAndSelectEnd(editableValue, formatStr)
            }

            // isLoading is true while AddressViewBinder fills the form, so the sync is skipped and
            // view values are not fed back during binding.
            if (fragment.shipAddressViewModel.isLoading) {
                return
            }
            fragment.syncAddressFromViews()
        }

    }
}
