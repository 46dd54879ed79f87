/*
 * Turns the transit-time part of a tracking response into stored records: one TransitTime and up
 * to two Locations, each labelled with the tracking id. The class does the writes synchronously on
 * the calling thread. The saveDestination extension on CalcTransitLocalDataSource moves that call
 * onto the IO dispatcher and hands back the same transit data it was given.
 */
package app.shipment.detail.repository

import app.shipping.bean.Location
import app.shipping.bean.TransitTime
import app.tracking.store.TrackingStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.normebex.framework.http.data.tracking.detail.TrackingItemData
import com.normebex.framework.http.data.tracking.detail.TransitTimeData

// Replaces the stored transit time and its addresses for the tracking with the given data.
class SaveDestinationCoroutine(private val trackingItemData: TrackingItemData, private val trackingId: String) {

    operator fun invoke(): TransitTimeData? {
        val transitTimeData = trackingItemData.transitTimeData
        // When the response carries no transit data, nothing is deleted or written, so any earlier
        // stored records stay as they were.
        transitTimeData?.apply {
            val transitTime = TransitTime()
            transitTime.transitType = trackingId
            transitTime.includesWeekend = false
            transitTime.label = trackingId
            transitTime.days = maxTransitTime
            // The tracking's previous addresses are removed before this save inserts its own.
            TrackingStore.deleteTransitAddressesByTrackingId(trackingId)
            // A missing origin or destination is skipped, leaving that end of the transit time
            // unset.
            originAddress?.apply {
                val location = Location()
                location.name = trackingId
                location.country = countryId
                location.state = countryName
                location.street = stateName
                location.postalCode = stateId
                TrackingStore.insertTransitAddress(location)
                transitTime.setOrigin(location)
            }
            destinationAddress?.apply {
                val location = Location()
                location.name = trackingId
                location.country = countryId
                location.state = countryName
                location.street = stateName
                location.postalCode = stateId
                TrackingStore.insertTransitAddress(location)
                transitTime.setDestination(location)
            }
            // The transit time is written last, after both ends have been attached above.
            TrackingStore.insertTransitTime(transitTime)
        }
        // A null result means the response held no transit data and nothing was stored.
        return transitTimeData
    }

}

/** Stores the tracking's returned transit data on the IO dispatcher, through SaveDestinationCoroutine. */
suspend fun CalcTransitLocalDataSource.saveDestination(trackingItemData: TrackingItemData, trackingId: String): TransitTimeData? =
    withContext(Dispatchers.IO) { SaveDestinationCoroutine(trackingItemData, trackingId)() }
