/*
 * Holds the payment view state, which starts as a state built from null.
 */
package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.shipment.state.PaymentViewState
import app.ui.viewmodel.StateViewModel

class ShipStateViewModel : StateViewModel() {
    val mutableStateData: MutableLiveData<PaymentViewState> =
        MutableLiveData(PaymentViewState(null))
    /**
     * Exposes the same object read-only, so observers cannot post to it.
     */
    val stateData: LiveData<PaymentViewState> = mutableStateData
}
