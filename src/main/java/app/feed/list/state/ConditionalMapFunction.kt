/*
 * Returns a copy of a shipment item list, the same size and in the same order, in which only the
 * items matching the predicate are replaced by their transformed version; the input list is left
 * unchanged.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

/**
 * Conditional map: items where [predicate] is true get [transform] applied.
 */
class ConditionalMapFunction(
    val predicate: Function1<ShipmentItemEntity, Boolean>,
    val transform: Function1<ShipmentItemEntity, ShipmentItemEntity>
) : Function1<List<ShipmentItemEntity>, List<ShipmentItemEntity>> {
    override fun invoke(trackingList: List<ShipmentItemEntity>): List<ShipmentItemEntity> {
        val result = ArrayList(trackingList)
        var idx = 0
        for (entry in trackingList) {
            if (predicate(entry)) {
                // The index keeps each item in its place: for [a, b, c] where only b matches, the
                // result is [a, transform(b), c].
                result[idx] = transform(trackingList[idx])
            }
            idx++
        }
        return result
    }
}
