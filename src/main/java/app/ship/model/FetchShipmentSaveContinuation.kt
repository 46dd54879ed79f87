/*
 * Loads a shipment by reading its stored link on the IO dispatcher, handing it to
 * handleDataFromDB, then requesting it remotely.
 */
package app.ship.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShipDetailViewModel.fetchShipmentSave(trackingNumber: String) {
    val local = service.localDataSource
    val shipmentLink = withContext(Dispatchers.IO) {
        queryShippingItemsBean(trackingNumber)
    }
    handleDataFromDB(shipmentLink)
    // The flag is true only when a stored shipment was found.
    fetchShipmentFromRemote(trackingNumber, shipmentLink?.shipment != null)
}
