/*
 * Pushes the add-card entity list from each PaymentViewState into the fragment's payment adapter
 * through submitList.
 */
package app.ship.checkout

import com.normebex.shopper.views.ship.fragment.ShipChoosePaymentFragment
import app.shipment.state.PaymentViewState

class PaymentStateObserver(private val fragment: ShipChoosePaymentFragment) :
    Function1<PaymentViewState, Unit> {

    override fun invoke(state: PaymentViewState) {
        val addCardEntityList = state.addCardEntityList
        fragment.paymentAdapter.submitList(addCardEntityList)
    }
}
