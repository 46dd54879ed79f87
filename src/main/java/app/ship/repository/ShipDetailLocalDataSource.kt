package app.ship.repository

import app.data.source.LocalDataSource
import app.shipping.bean.TrackingV2
import app.tracking.store.TrackingStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShipDetailLocalDataSource : LocalDataSource {

    /** Hands a non-null tracking bean to the tracking store on the IO dispatcher. */
    suspend fun insertOrUpdateTrackingBean(trackingBean: TrackingV2?) {
        // A null bean returns at once, without switching to the IO dispatcher.
        trackingBean?.let {
            withContext(Dispatchers.IO) {
                TrackingStore.insertTrackingV2IfValid(trackingBean)
            }
        }
    }
}
