/*
 * Builds a new list by copying the input and putting transform's result in place of each entity
 * that matches predicate, at the same index. The input list is left unchanged.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

class ConditionalMapper(
    private val predicate: (ShipmentItemEntity) -> Boolean,
    private val transform: (ShipmentItemEntity) -> ShipmentItemEntity
) : Function1<List<ShipmentItemEntity>, List<ShipmentItemEntity>> {
    override fun invoke(
        trackingList: List<ShipmentItemEntity>
    ): List<ShipmentItemEntity> {
        return ArrayList<ShipmentItemEntity>(trackingList)
            .apply {
                trackingList.forEachIndexed { index, item ->
                    if (predicate(item)) {//perform transform
                        // Entries that do not match stay the same objects.
                        this[index] = transform(item)
                    }
                }
            }
    }

}
