/*
 * Posts FINISH with no data to resultLiveData; launchUpdateDestination passes it as its failure
 * handler.
 */
package app.shipment.detail.model

import app.data.state.BaseLiveDataState
import app.data.state.LoadState

fun TransitTimeViewModel.TransitTimeErrorHandler() {
    resultLiveData.postValue(BaseLiveDataState(LoadState.FINISH, null, null))
}
