/*
 * Opens the province dialog with the cached list when it has entries; otherwise it fetches the
 * list from the repository, showing loading around the request. A fetched list is cached only when
 * non-empty, but the dialog opens either way, so an empty result shows an empty dialog and the
 * next call fetches again. LiveData values are set directly, so this must run on the main thread.
 */
package app.ship.model

import app.shipment.state.AddressViewState
import app.shipment.state.ProvinceViewState

/**
 * 加载省列表；已有缓存时直接使用
 */
suspend fun loadProvinceListCoroutine(viewModel: ShipAddressViewModel) {
  val list = viewModel.provinceList
  if (!list.isNullOrEmpty()) {
    val state = viewModel.provinceState.value
      ?: throw NullPointerException("MutableLiveData<${ProvinceViewState::class.java}> not contain value.")
    viewModel.provinceState.value = state.copy(showDialog = true, list = list)
    return
  }

  val vs = viewModel.loadingState.value
    ?: throw NullPointerException("MutableLiveData<${AddressViewState::class.java}> not contain value.")
  viewModel.loadingState.value = vs.copy(showLoading = true)

  val provinceList = viewModel.repository.loadProvinceList()

  if (provinceList.isNotEmpty()) {
    viewModel.provinceList = ArrayList(provinceList)
  }

  // Re-read after the suspending fetch so the copy keeps any fields changed in the meantime.
  val lastVs = viewModel.loadingState.value
    ?: throw NullPointerException("MutableLiveData<${AddressViewState::class.java}> not contain value.")
  viewModel.loadingState.value = lastVs.copy(showLoading = false)
  val lastProvinceVs = viewModel.provinceState.value
    ?: throw NullPointerException("MutableLiveData<${ProvinceViewState::class.java}> not contain value.")
  viewModel.provinceState.value = lastProvinceVs.copy(showDialog = true, list = provinceList)
}
