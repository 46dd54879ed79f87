/*
 * Counts entities whose checkPointStatus is "delivered", ignoring case; a null status is not
 * counted.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

object DeliveredCounter : Function1<List<ShipmentItemEntity>, Int> {
    override fun invoke(
        trackingList: List<ShipmentItemEntity>
    ): Int {
        return trackingList.count {
            "delivered".equals(it.checkPointStatus, true)
        }
    }
}
