/*
 * Clears the loading flags in the list state after a failed remote fetch, using postValue so the
 * call may come from a background thread.
 */
package app.ship.model

import app.shipment.state.ShipmentListViewState

fun fetchShippingListErrorHandler(model: ShipListViewModel) {
    val mutableLiveData = model.mutableState
    // Throws when the LiveData holds no state, so nothing is posted in that case.
    val currentState = mutableLiveData.value
        ?: throw NullPointerException("MutableLiveData<${ShipmentListViewState::class.java}> not contain value.")
    mutableLiveData.postValue(currentState.copy(
        loadUi = false,
        isLoading = false,
        needLoadLocalDb = false
    ))
}
