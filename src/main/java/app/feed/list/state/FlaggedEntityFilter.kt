/*
 * Returns a new list holding, in the original order, only the entities whose multi-select flag is
 * set.
 */
package app.feed.list.state

import app.shipment.list.ShipmentItemEntity

object FlaggedEntityFilter :
    Function1<List<ShipmentItemEntity>, List<ShipmentItemEntity>> {
    override fun invoke(
        trackingList: List<ShipmentItemEntity>
    ): List<ShipmentItemEntity> {
        return trackingList.filter { it.isMultiModeSelected }
    }

}
