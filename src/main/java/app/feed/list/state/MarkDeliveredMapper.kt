/*
 * Returns a copy marked with the "delivered" status that DeliveredCounter counts, with pending
 * progress hidden. The input entity is not changed.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

object MarkDeliveredMapper : Function1<ShipmentItemEntity,
            ShipmentItemEntity> {
    override fun invoke(item: ShipmentItemEntity): ShipmentItemEntity {
        return item.copy(
            checkPointStatus = "delivered",
            showPendingProgress = false
        )
    }

}
