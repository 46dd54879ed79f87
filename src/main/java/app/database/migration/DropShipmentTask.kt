/*
 * Background task that empties the shipment item and shipment detail tables in turn, each delete
 * under its own DbHelper lock; only the detail delete first reinitializes DbHelper if its database
 * is closed.
 */
package app.database.migration

import app.courier.model.DbHelper
import app.task.BackgroundTask

/**
 * 清空 ShipmentItemBean 与 ShipmentDetailBean 表数据
 */
class DropShipmentTask : BackgroundTask<Any>("drop-ShipmentItemBean,ShipmentDetailBean") {

    override fun doWork() {
        synchronized(DbHelper.lockShipmentItems) {
            DbHelper.shipmentItemBeanDao().deleteAll()
        }

        synchronized(DbHelper.lockShipmentDetails) {
            if (DbHelper.isDatabaseClosed()) {
                DbHelper.init()
            }
            DbHelper.getDaoSession().getShipmentDetailBeanDao().deleteAll()
        }
    }
}
