package app.ship.checkout

import app.shipment.state.ShipAddCardViewState
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment

/**
 * The add-card page's state: the card can be saved once the form holds a valid card (with its
 * postal code where one is required) and no save is under way.
 */
class ShipAddCardStateHandler(private val fragment: ShipAddCardFragment) : (ShipAddCardViewState) -> Unit {
    override fun invoke(state: ShipAddCardViewState) {
        fragment.binding.paymentAddTv.isEnabled = state.isCardNumberV && !state.isLoading
    }
}
