/*
 * Reads every cached shipment link from the shipping item table, sorted by ascending index, while
 * holding the lock the insert path also takes.
 */
package app.ship.model

import app.courier.model.DbHelper
import app.shipping.bean.ShipmentLink
import com.normebex.framework.greendao.beans.dao.ShippingItemsBeanDao

fun loadLocalDataQuery(model: ShipListViewModel): List<ShipmentLink> {
    model.repository.localDataSource
    return synchronized(DbHelper.lockOldCouriers) {
        DbHelper.shippingItemsBeanDao()
            .queryBuilder()
            .orderAsc(ShippingItemsBeanDao.Properties.Index)
            .list()
    }
}
