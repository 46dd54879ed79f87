/*
 * Mirrors AddressViewState.showLoading onto the fragment: true shows a loading dialog, called with
 * false, and false dismisses it.
 */
package app.ship.checkout

import com.normebex.shopper.views.ship.fragment.ShipAddressFragment
import app.shipment.state.AddressViewState

class AddressViewStateObserver(private val fragment: ShipAddressFragment) : Function1<AddressViewState, Unit> {

    override fun invoke(state: AddressViewState) {
        if (state.showLoading) {
            fragment.showLoadingDialog(false)
        } else {
            fragment.dismissLoading()
        }
    }
}
