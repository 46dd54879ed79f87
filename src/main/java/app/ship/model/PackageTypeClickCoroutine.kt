/*
 * Opens the package type picker. A non-empty cached list is used directly; otherwise the list is
 * loaded locally while the checkout loading flag is toggled on and off. Either way, a dialog state
 * holding the list is posted.
 */
package app.ship.model

import app.shipment.state.CheckoutViewState
import app.shipment.state.PackageTypeViewState

class PackageTypeClickCoroutine(
    private val viewModel: ShipCheckoutViewModel
) {
    suspend fun invoke() {
        val packageType = viewModel.packageTypes
        if (packageType.isNullOrEmpty()) {
            // Nothing cached yet: show loading while the list is fetched
            viewModel.paymentSelectionLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + CheckoutViewState::class.java + "> not contain value.")
            // The preceding null check only asserts that the LiveData was seeded; the posted state
            // is a fresh CheckoutViewState, not a copy of it.
            viewModel.paymentSelectionLiveData.postValue(CheckoutViewState(showLoading = true))
            val list = viewModel.repository.loadLocalPackageTypeList()
            // An empty load keeps the cache empty, so the next click takes this loading path
            // again.
            if (list.isNotEmpty()) {
                viewModel.packageTypes = list.toMutableList()
            }
            viewModel.paymentSelectionLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + CheckoutViewState::class.java + "> not contain value.")
            viewModel.paymentSelectionLiveData.postValue(CheckoutViewState(showLoading = false))
            // postValue is delivered later on the main thread, so this read may still return the
            // state from before the earlier posts.
            val state = viewModel.loadingLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + PackageTypeViewState::class.java + "> not contain value.")
            // The dialog receives the freshly loaded list even when it is empty; copy keeps the
            // other fields of the current PackageTypeViewState.
            viewModel.loadingLiveData.postValue(
                state.copy(
                    showDialog = true,
                    list = list
                )
            )
        } else {
            val state = viewModel.loadingLiveData.value
                ?: throw NullPointerException("MutableLiveData<" + PackageTypeViewState::class.java + "> not contain value.")
            viewModel.loadingLiveData.postValue(
                state.copy(
                    showDialog = true,
                    list = packageType
                )
            )
        }
    }
}
