/*
 * Holds one status group's shipment items together with its title rows; the observer matches
 * wrappers to categories by feedCategoryEnum.
 */
package feed.model

import app.model.tracking.ShipmentStatusGroup
import app.shipment.list.ShipmentItemEntity
import app.shipment.list.TrackingTitleEntity

data class FeedsWrapperEntity(
    val feedCategoryEnum: ShipmentStatusGroup,
    var feedEntityList: List<ShipmentItemEntity>,
    var titleEntityList: List<TrackingTitleEntity>)
