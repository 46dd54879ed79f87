/*
 * Holds the address page's state: the address, loading, province and continue LiveData, the
 * province list filled by InitProvinceListCoroutine, and the chosen address.
 */
package app.ship.model

import androidx.lifecycle.MutableLiveData
import app.order.form.NameCodeEntry
import app.ship.repository.AddressRepository
import app.shipment.state.AddressViewState
import app.shipment.state.ContinueViewState
import app.shipment.state.ProvinceViewState
import app.ui.viewmodel.StateViewModel
import com.normebex.shopper.views.ship.state.AddressViewEntity

class ShipAddressViewModel : StateViewModel() {

    internal val repository by lazy { AddressRepository.getInstance() }

    /**
     * Starts with no value, unlike the states below, so observers receive nothing until an address
     * is set.
     */
    val addressState = MutableLiveData<AddressViewEntity>()
    val cardState = MutableLiveData(AddressViewState())
    val paymentState = MutableLiveData(ProvinceViewState())
    val shippingState = MutableLiveData(ContinueViewState())

    /**
     * Stays null until a non-empty province list has been loaded.
     */
    var provinceList: MutableList<NameCodeEntry>? = null

    var isLoading = false

    var selectedAddress: AddressViewEntity? = null

    // The address page's names for the states above
    val loadingState get() = cardState
    /**
     * Returns the same object as paymentState, so updates through either name reach the same
     * observers.
     */
    val provinceState get() = paymentState
}
