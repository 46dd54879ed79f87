/*
 * Returns a new list without the entities whose feedId appears in ids; entities with a null feedId
 * are kept.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

class IdExclusionFilter(private val ids: List<String>) :
    Function1<List<ShipmentItemEntity>, List<ShipmentItemEntity>> {
    override fun invoke(
        trackingList: List<ShipmentItemEntity>
    ): List<ShipmentItemEntity> {
        return trackingList.filter { it.feedId !in ids }
    }

}
