/*
 * A stateless singleton that returns a copy of the item with both side menus closed and
 * multi-select cleared; all other fields are copied unchanged.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

/**
 * Reset overlay-related flags.
 */
object ResetEntryFunction : Function1<ShipmentItemEntity, ShipmentItemEntity> {
    override fun invoke(v: ShipmentItemEntity): ShipmentItemEntity {
        return v.copy(
            isOpenLeftMenu = false,
            isOpenRightMenu = false,
            isMultiModeSelected = false
        )
    }
}
