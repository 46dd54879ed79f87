package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

class SameIdPredicate(
    private val entity: ShipmentItemEntity
) : Function1<ShipmentItemEntity, Boolean> {
    override fun invoke(p1: ShipmentItemEntity): Boolean {
        // Matches by feedId only. Two rows with null feedId also match.
        return p1.feedId == entity.feedId
    }

}
