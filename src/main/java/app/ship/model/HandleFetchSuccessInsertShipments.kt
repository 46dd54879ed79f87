/*
 * Writes fetched shipment links into the shipping item table in one transaction, replacing rows
 * with matching keys.
 */
package app.ship.model

import app.core2.AppUtils
import app.courier.model.DbHelper
import app.shipping.bean.ShipmentLink

fun handleFetchSuccessInsertShipments(model: ShipListViewModel, data: List<ShipmentLink>) {
    val localDataSource = model.repository.localDataSource
    // An empty list skips the write.
    if (!AppUtils.isCollectionEmpty(data)) {
        synchronized(DbHelper.lockOldCouriers) {
            DbHelper.shippingItemsBeanDao().insertOrReplaceInTx(data)
        }
    }
}
