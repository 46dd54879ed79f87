package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

object MarkDeliveredMapper : Function1<ShipmentItemEntity,
            ShipmentItemEntity> {
    override fun invoke(p1: ShipmentItemEntity): ShipmentItemEntity {
        // Returns a copy, not pending, that DeliveredCounter will count.
        return p1.copy(
            checkPointStatus = "delivered",
            showPendingProgress = false
        )
    }

}
