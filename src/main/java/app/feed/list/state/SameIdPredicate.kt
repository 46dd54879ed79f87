/*
 * Matches entities that share the given entity's feedId; two null feedIds also count as a match.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

class SameIdPredicate(
    private val entity: ShipmentItemEntity
) : Function1<ShipmentItemEntity, Boolean> {
    override fun invoke(item: ShipmentItemEntity): Boolean {
        return item.feedId == entity.feedId
    }

}
