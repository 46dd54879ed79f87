/*
 * Maps the checkout view state's loading flag onto the fragment: it shows the loading dialog
 * (passing false) while loading and dismisses it otherwise.
 */
package app.ship.checkout

import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import app.shipment.state.CheckoutViewState

class CheckoutViewStateAdapter(private val fragment: ShipCheckoutFragment) :
    (CheckoutViewState) -> Unit {

    override fun invoke(viewState: CheckoutViewState) {
        if (viewState.showLoading) {
            fragment.showLoadingDialog(false)
        } else {
            fragment.dismissLoading()
        }
    }
}
