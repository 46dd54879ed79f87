/*
 * Tests whether an item's feedId equals the stored entry's, using ==, so two null ids would also
 * match.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

/**
 * Same feedId predicate.
 */
class SameIdPredicate2(val entry: ShipmentItemEntity) : Function1<ShipmentItemEntity, Boolean> {
    override fun invoke(v: ShipmentItemEntity): Boolean {
        return v.feedId == entry.feedId
    }
}
