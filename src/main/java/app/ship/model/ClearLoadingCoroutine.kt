/*
 * Clears the detail page's refresh flag by copying the current loading state with isRefresh false
 * and posting it; throws if the LiveData is empty.
 */
package app.ship.model

import app.shipment.state.ShipmentDetailPageState

internal class ClearLoadingCoroutine(private val viewModel: ShipDetailViewModel) {
    operator fun invoke() {
        val loading = (viewModel.loadingState.value
            ?: throw NullPointerException("MutableLiveData<${ShipmentDetailPageState::class.java}> not contain value."))
            .copy(isRefresh = false)
        viewModel.loadingState.postValue(loading)
    }
}
