/*
 * Marks the postal field of the add-card form as filled once its text is non-empty. It copies the
 * current view state from the fragment's view model and writes the copy back.
 */
package app.ship.checkout

import app.shipment.state.ShipAddCardViewState
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment
import com.stripe.android.view.StripeEditText

class CardInputListener(val fragment: ShipAddCardFragment) : StripeEditText.AfterTextChangedListener {
    override fun onTextChanged(text: String) {
        val cardViewModel = this.fragment.addCardViewModel
        val mutableLiveData = cardViewModel.mutableState
        val addCardViewState = mutableLiveData.getValue()
        // The state LiveData must already hold a value before the field is edited, or this throws.
        if (addCardViewState == null) {
            throw NullPointerException("MutableLiveData<" + ShipAddCardViewState::class.java + "> not contain value.")
        }
        // Any non-empty text sets isPostalV to true and empty text sets it to false; the other
        // state fields are carried over by copy.
        mutableLiveData.setValue(addCardViewState.copy(isPostalV = text.length > 0))
    }
}
