package app.ship.model

import androidx.lifecycle.LiveDataScope
import app.data.state.LiveDataState
import app.data.state.LoadState

class LoadProvinceListCoroutine2(
    private val viewModel: ShipInitAddressViewModel
) {
    suspend operator fun invoke(collector: LiveDataScope<LiveDataState<Any?>>) {
        collector.emit(LiveDataState(LoadState.LOADING))
        // Loads only when nothing is cached. Either way the cached addresses are emitted after
        // LOADING.
        if (viewModel.addresses.isNullOrEmpty()) {
            viewModel.addresses = viewModel.repository.loadProvinceList()
        }
        collector.emit(LiveDataState(LoadState.SUCCESS, result = viewModel.addresses))
    }
}
