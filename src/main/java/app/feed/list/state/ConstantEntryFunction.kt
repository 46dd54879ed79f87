/*
 * Ignores its argument and returns the stored entry, so every item it is applied to is replaced by
 * that one entry.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

/**
 * Constant entry transform.
 */
class ConstantEntryFunction(
    val entry: ShipmentItemEntity
) : Function1<ShipmentItemEntity, ShipmentItemEntity> {
    override fun invoke(v: ShipmentItemEntity): ShipmentItemEntity {
        return entry
    }
}
