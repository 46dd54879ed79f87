/*
 * Decides, as a postal code is typed on the add-card screen, whether the card widget must require
 * and show its postal field. The text is stripped of spaces and hyphens and looked up in
 * PostalCodeHelper.postalCountryMap; a country value found in "US,CA,GB" requires it. Otherwise
 * the first six digits are placed in the alternating runs of the view model's postCodeArray. The
 * result lands on the widget's postalCodeRequired and shouldShowPostalCode flags; a flag of the
 * same name is what CardValidityCallback checks.
 */
package app.ship.checkout

import android.view.View
import app.activity.util.PostalCodeHelper
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment
import com.stripe.android.StripeTextUtils
import com.stripe.android.view.CardMultilineV2Widget
import com.stripe.android.view.StripeEditText

class PostalCodeTextWatcher(private val fragment: ShipAddCardFragment, private val cardWidget: CardMultilineV2Widget) : StripeEditText.AfterTextChangedListener {
    override fun onTextChanged(s: String) {
        // The clear icon follows the raw text, so it shows even for input made only of spaces or
        // hyphens.
        fragment.binding.ivClear.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE

        val postCodeArrayTemp = fragment.addCardViewModel.postCodeArray
        val filteredCode = StripeTextUtils.removeSpacesAndHyphens(s)

        val isPostalCodeRequired: Boolean = if (filteredCode.isNullOrEmpty()) {
            false
        } else {
            val map = PostalCodeHelper.postalCountryMap
            // The whole filtered code must parse as a Long to be looked up. A code with letters,
            // such as "K1A0B6", gives null and falls to the range check, which yields false
            // because its first six characters are not an integer.
            val postalCode: Long? = filteredCode.trim().toLongOrNull()
            val value = postalCode?.let { map[it] }
            if (value != null) {
                if ("US,CA,GB".contains(value)) {
                    true
                } else if (filteredCode.length >= 6 && postCodeArrayTemp.isNotEmpty() && filteredCode.length >= 6 && filteredCode.substring(0, 6).toIntOrNull() != null) {
                    val postalCodeInt = filteredCode.substring(0, 6).toInt()
                    var startIndex = 0
                    var isPostalRequired = false
                    // Ranges alternate between not required and required
                    for (i in postCodeArrayTemp.indices) {
                        val num = postCodeArrayTemp[i]
                        if (startIndex <= postalCodeInt && postalCodeInt < startIndex + num) {
                            cardWidget.postalCodeRequired = isPostalRequired
                            cardWidget.shouldShowPostalCode = isPostalRequired
                            // Returning here sets both flags directly and skips the assignment
                            // after the if-chain.
                            return
                        }
                        startIndex += num
                        isPostalRequired = !isPostalRequired
                    }
                    false
                } else {
                    false
                }
            } else if (filteredCode.length >= 6 && postCodeArrayTemp.isNotEmpty() && filteredCode.length >= 6 && filteredCode.substring(0, 6).toIntOrNull() != null) {
                val postalCodeInt = filteredCode.substring(0, 6).toInt()
                var startIndex = 0
                var isPostalRequired = false
                // Ranges alternate between not required and required
                for (i in postCodeArrayTemp.indices) {
                    val num = postCodeArrayTemp[i]
                    if (startIndex <= postalCodeInt && postalCodeInt < startIndex + num) {
                        cardWidget.postalCodeRequired = isPostalRequired
                        cardWidget.shouldShowPostalCode = isPostalRequired
                        return
                    }
                    startIndex += num
                    isPostalRequired = !isPostalRequired
                }
                false
            } else {
                false
            }
        }
        cardWidget.postalCodeRequired = isPostalCodeRequired
        cardWidget.shouldShowPostalCode = isPostalCodeRequired
    }

}
