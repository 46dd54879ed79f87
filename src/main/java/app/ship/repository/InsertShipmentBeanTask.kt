/*
 * Inserts one Shipment2 record through DbHelper when run is called.
 */
package app.ship.repository

import app.courier.model.DbHelper
import app.shipping.bean.Shipment2

class InsertShipmentBeanTask(private val shipmentBean: Shipment2) {

    fun run() {
        DbHelper.insertShipment(shipmentBean)
    }
}
