/*
 * Runs fetchShipmentSave for the tracking number on the IO dispatcher.
 */
package app.ship.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShipDetailViewModel.fetchShipment(trackingNumber: String) {
    withContext(Dispatchers.IO) {
        fetchShipmentSave(trackingNumber)
    }
}
