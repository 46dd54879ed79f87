/*
 * Returns a copy of the item with only the multi-select flag set to the given value; the input
 * item is left unchanged.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

/**
 * Set multi-select flag.
 */
class FlagEntryFunction(val flag: Boolean) : Function1<ShipmentItemEntity, ShipmentItemEntity> {
    override fun invoke(v: ShipmentItemEntity): ShipmentItemEntity {
        return v.copy(isMultiModeSelected = flag)
    }
}
