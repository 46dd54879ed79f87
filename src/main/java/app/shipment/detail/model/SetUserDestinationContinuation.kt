/*
 * Sends a country code and destination state as a transit-time parameter to the courier API,
 * suspending until the call returns; reading the repository first creates it lazily on first use.
 */
package app.shipment.detail.model

import app.net.observer.TrackingService
import com.normebex.framework.http.params.tracking.SetTransitTimeParam

suspend fun TransitTimeViewModel.SetUserDestinationContinuation(countryCode: String, destinationState: String) {
    val repository = getRepository()

    val response = TrackingService.getInstance().courierApi.setTransitTime(
        SetTransitTimeParam.createParam(
            countryCode,
            destinationState
        )
    )
}
