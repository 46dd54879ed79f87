/*
 * Empties the stored shipping items, shipment items and saved payments, holding DbHelper locks
 * around the shipping item DAO deletes.
 */
package app.ship.model

import app.courier.model.DbHelper

fun handleFetchSuccessDbReset(model: ShipListViewModel) {
    val localDataSource = model.repository.localDataSource
    synchronized(DbHelper.lockOldCouriers) {
        DbHelper.shippingItemsBeanDao().deleteAll()
    }
    DbHelper.deleteShippingShipmentItems()
    synchronized(DbHelper.lockShipments) {
        DbHelper.shippingItemsBeanDao().deleteAll()
    }
    DbHelper.clearShipPayments()
}
