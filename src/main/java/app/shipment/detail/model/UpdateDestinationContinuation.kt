package app.shipment.detail.model

import app.net.observer.TrackingService
import app.http.retrofit.result.NetworkResult
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.shipment.launchWithCatch
import app.shipment.showErrorToast
import app.shipment.detail.repository.saveDestination
import androidx.lifecycle.viewModelScope
import com.normebex.framework.http.data.tracking.detail.TrackingItemData
import com.normebex.framework.http.params.tracking.UpdateDestinationParam

suspend fun TransitTimeViewModel.UpdateDestinationContinuation(trackingId: String, countryCode: String, destinationState: String) {
    val repository = getRepository()

    val response = TrackingService.getInstance().checkoutApi.setCustomFields(
        UpdateDestinationParam.createParam(
            trackingId,
            countryCode,
            destinationState
        )
    )
    if (response is NetworkResult.Success) {
        // The cast throws if the success value is not a TrackingItemData. The destination is saved
        // locally before observers get the country and state pair.
        repository.localDataSource.saveDestination(response.value as TrackingItemData, trackingId)
        resultLiveData.postValue(BaseLiveDataState(LoadState.SUCCESS, null,Pair(countryCode,destinationState)))
    } else {
        // Any other result posts FINISH with no data before the error toast.
        resultLiveData.postValue(BaseLiveDataState(LoadState.FINISH, null, null))
        showErrorToast(response)
    }
}

/**
 * Starts the update in the view model's scope, as the submit click does; a failure posts FINISH
 * through TransitTimeErrorHandler. A missing state goes as an empty one.
 */
fun TransitTimeViewModel.launchUpdateDestination(trackingId: String, countryCode: String, destinationState: String?) =
    launchWithCatch(viewModelScope, { UpdateDestinationContinuation(trackingId, countryCode, destinationState.orEmpty()) }, { TransitTimeErrorHandler() })
