/*
 * Clears the UI and loading flags when reading the local cache fails; unlike the fetch error path,
 * needLoadLocalDb keeps its value.
 */
package app.ship.model

import app.shipment.state.ShipmentListViewState

fun loadLocalDataErrorHandler(model: ShipListViewModel) {
    val mutableLiveData = model.mutableState
    val currentState = mutableLiveData.value
        ?: throw NullPointerException("MutableLiveData<${ShipmentListViewState::class.java}> not contain value.")
    mutableLiveData.postValue(currentState.copy(
        loadUi = false,
        isLoading = false
    ))
}
