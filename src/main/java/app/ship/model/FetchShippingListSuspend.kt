/*
 * Requests one page of shipments from the tracking API. On success it hands the data to the view
 * model and returns; any other result only clears the loading flags.
 */
package app.ship.model

import app.http.retrofit.result.NetworkResult
import app.net.observer.TrackingService
import app.shipment.state.ShipmentListViewState

suspend fun fetchShippingListSuspend(
    model: ShipListViewModel,
    page: Int,
    offset: Int,
    pageSize: Int
) {
    val remoteDataSource = model.repository.remoteDataSource
    val result = TrackingService.getInstance().insightApi.listShipments(page, offset, pageSize)
    if (result is NetworkResult.Success) {
        val shipListData = result.value
        // The second argument is true only for page 0 at offset 0, the first page; for example,
        // page 1 at offset 0 gives false.
        model.updateShipList(shipListData, page == 0 && offset == 0)
        return
    }
    val mutableLiveData = model.mutableState
    val currentState = mutableLiveData.value
        ?: throw NullPointerException("MutableLiveData<${ShipmentListViewState::class.java}> not contain value.")
    // Unlike the error handlers, this sets value directly, so it must run on the main thread; the
    // existing list is kept.
    mutableLiveData.value = currentState.copy(
        loadUi = false,
        isLoading = false,
        needLoadLocalDb = false,
        shipItemEntityList = currentState.shipItemEntityList
    )
}
