/*
 * Applies the transform to every item and returns a new list of the same length and order.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

/**
 * Lambda that maps each item in a list.
 */
class MapListFunction(
    val transform: Function1<ShipmentItemEntity, ShipmentItemEntity>
) : Function1<List<ShipmentItemEntity>, List<ShipmentItemEntity>> {
    override fun invoke(trackingList: List<ShipmentItemEntity>): List<ShipmentItemEntity> {
        // Unlike ConditionalMapFunction, every item is replaced, so no input item is kept as it
        // is.
        val result = ArrayList<ShipmentItemEntity>()
        for (entry in trackingList) {
            result.add(transform(entry))
        }
        return result
    }
}
