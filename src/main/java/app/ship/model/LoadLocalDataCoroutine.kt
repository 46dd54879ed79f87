/*
 * Reads the cached shipments on the IO dispatcher and groups them by status into the list state.
 * It then requests the first page again from the server.
 */
package app.ship.model

import app.shipment.state.ShipmentListViewState
import app.shipping.mapper.ShipmentMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLocalDataCoroutine(model: ShipListViewModel) {
    val localDataList = withContext(Dispatchers.IO) {
        loadLocalDataQuery(model)
    }
    // splitByStatus returns a pair whose two parts combineItems merges into the displayed list.
    val shipmentItems = ShipmentMapper.splitByStatus(localDataList)
    val shipItems = model.combineItems(shipmentItems.first, shipmentItems.second)

    // UI层的LiveData更新
    val mutableLiveData = model.mutableState
    val currentState = mutableLiveData.value
        ?: throw NullPointerException("MutableLiveData<${ShipmentListViewState::class.java}> not contain value.")
    mutableLiveData.postValue(currentState.copy(
        isLoading = false,
        needLoadLocalDb = false,
        shipItemEntityList = shipItems
    ))

    // Requests page 0 at offset 0 once the cached list has been posted.
    model.loadShipList(0, 0)
}
