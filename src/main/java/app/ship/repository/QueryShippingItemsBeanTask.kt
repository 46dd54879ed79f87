/*
 * Looks up the single ShipmentLink whose ShipmentId equals the given id; unique returns null when
 * none matches and throws if several do.
 */
package app.ship.repository

import app.courier.model.DbHelper
import app.shipping.bean.ShipmentLink
import com.normebex.framework.greendao.beans.dao.ShippingItemsBeanDao

class QueryShippingItemsBeanTask(private val shipmentId: String) {

    fun run(): ShipmentLink? {
        return DbHelper.shippingItemsBeanDao().queryBuilder()
            .where(ShippingItemsBeanDao.Properties.ShipmentId.eq(shipmentId)).unique()
    }
}
