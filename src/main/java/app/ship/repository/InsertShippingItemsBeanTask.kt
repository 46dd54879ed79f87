/*
 * Inserts or replaces a ShipmentLink row while holding DbHelper.lockOldCouriers; a null bean makes
 * run do nothing.
 */
package app.ship.repository

import app.courier.model.DbHelper
import app.shipping.bean.ShipmentLink

class InsertShippingItemsBeanTask(private val shippingItemsBean: ShipmentLink?) {

    fun run() {
        shippingItemsBean?.let {
            synchronized(DbHelper.lockOldCouriers) {
                DbHelper.shippingItemsBeanDao().insertOrReplaceInTx(it)
            }
        }
    }

}
