/*
 * Emits loading and then success states for the province list, caching the list on the view model.
 */
package app.ship.model

import androidx.lifecycle.LiveDataScope
import app.data.state.BaseLiveDataState
import app.data.state.LoadState

class LoadProvinceListCoroutine2(
    private val viewModel: ShipAddressVerifyViewModel
) {
    suspend operator fun invoke(collector: LiveDataScope<BaseLiveDataState<Any?, Any?>>) {
        collector.emit(BaseLiveDataState(LoadState.LOADING))
        // Both a null and an empty cache trigger a reload, so an empty repository result is
        // fetched again on every call.
        if (viewModel.addresses.isNullOrEmpty()) {
            viewModel.addresses = viewModel.repository.loadProvinceList()
        }
        collector.emit(BaseLiveDataState(LoadState.SUCCESS, data = viewModel.addresses))
    }
}
