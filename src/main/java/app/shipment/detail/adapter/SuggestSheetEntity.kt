package app.shipment.detail.adapter

import app.shipment.detail.state.ShipmentDetailHeaderEntity
import app.shipment.list.ShipmentItemEntity
import java.io.Serializable

/**
 * The data is transmitted to the Courier Suggestions Sheet
 */
data class SuggestSheetEntity(
        val shipmentItemEntity: ShipmentItemEntity,
        val detailTrackingTitle : String?,
        val suggestId: String,
        val detailPageCourierSlug: String,
        var shipmentDetailHeaderEntityPair: Pair<out List<ShipmentDetailHeaderEntity>,
                out List<ShipmentDetailHeaderEntity>>? = null,
        var allDetailEntities: List<out TrackingDetailItem>? = null,
        var foldDetailEntities: List<out TrackingDetailItem>? = null,
        var hasMarkLanguage :Boolean = false
):Serializable
