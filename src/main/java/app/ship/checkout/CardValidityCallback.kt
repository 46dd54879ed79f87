/*
 * Turns the Stripe card widget's validity reports into the add-card view model's input-valid flag,
 * adding a non-empty postal code check when the widget requires one and otherwise wiping any
 * postal text.
 */
package app.ship.checkout

import app.ui.binding.ShipAddCardBinding
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment
import com.stripe.android.view.CardValidCallback

class CardValidityCallback(
    private val binding: ShipAddCardBinding,
    private val fragment: ShipAddCardFragment) : CardValidCallback {
    override fun onInputChanged(
        isValid: Boolean,
        invalidFields: Set<CardValidCallback.Fields>
    ) {
        if (binding.cardWidget.postalCodeRequired) {
            // Null text counts as empty, so isValid=true with a blank postal field still reports
            // false.
            val isPostalCodeRead = (binding.cardWidget.widgetBinding.etPostalCode.text?.isNotEmpty()
                ?: false)
            fragment.addCardViewModel.setInputValid(isValid && isPostalCodeRead)
        } else {
            binding.cardWidget.widgetBinding.etPostalCode.text?.clear()
            fragment.addCardViewModel.setInputValid(isValid)
        }
    }

}
