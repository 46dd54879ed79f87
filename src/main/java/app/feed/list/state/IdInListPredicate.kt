/*
 * Matches an entity when its feedId is one of ids; a null feedId never matches.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

class IdInListPredicate(
    private val ids: List<String>
) : Function1<ShipmentItemEntity, Boolean> {
    override fun invoke(item: ShipmentItemEntity): Boolean {
        return item.feedId in ids
    }

}
