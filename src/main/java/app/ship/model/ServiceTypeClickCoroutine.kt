/*
 * Opens the service type picker in the same way as the package picker: cached list if present,
 * otherwise a local load wrapped in loading on/off posts, then a dialog state with the list.
 */
package app.ship.model

import app.shipment.state.CheckoutViewState
import app.shipment.state.ServiceTypeViewState

class ServiceTypeClickCoroutine(
    private val viewModel: ShipCheckoutViewModel
) {
    suspend fun invoke() {
        val serviceType = viewModel.serviceTypes
        if (serviceType.isNullOrEmpty()) {
            // Nothing cached yet: show loading while the list is fetched
            viewModel.paymentSelectionLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + CheckoutViewState::class.java + "> not contain value.")
            // The posted state is a new CheckoutViewState, so any other fields return to their
            // defaults rather than being copied.
            viewModel.paymentSelectionLiveData.postValue(CheckoutViewState(showLoading = true))
            val list = viewModel.repository.loadLocalServiceTypeList()
            // An empty load leaves serviceTypes unset or empty, so later clicks reload as well.
            if (list.isNotEmpty()) {
                viewModel.serviceTypes = list.toMutableList()
            }
            viewModel.paymentSelectionLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + CheckoutViewState::class.java + "> not contain value.")
            viewModel.paymentSelectionLiveData.postValue(CheckoutViewState(showLoading = false))
            viewModel.shipmentLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + ServiceTypeViewState::class.java + "> not contain value.")
            // Unlike the package flow, a new ServiceTypeViewState is built instead of copying the
            // current one, so fields other than showDialog and list are reset to their defaults.
            viewModel.shipmentLiveData.postValue(
                ServiceTypeViewState(
                    showDialog = true,
                    list = list
                )
            )
        } else {
            viewModel.shipmentLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + ServiceTypeViewState::class.java + "> not contain value.")
            // The cached list goes to the dialog without reloading, so local changes after the
            // first load are not picked up here.
            viewModel.shipmentLiveData.postValue(
                ServiceTypeViewState(
                    showDialog = true,
                    list = serviceType
                )
            )
        }
    }
}
