package app.shipment.detail.model

import app.data.state.LiveDataState
import app.data.state.LoadState

/**
 * Posts the same FINISH state as a failed destination update.
 */
fun TransitTimeViewModel.TransitTimeErrorHandler() {
    resultLiveData.postValue(LiveDataState(LoadState.FINISH, null, null))
}
