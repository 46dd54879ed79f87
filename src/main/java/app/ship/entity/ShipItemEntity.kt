/*
 * Models one shipment-list row that mixes shipment data with per-row UI flags such as unread, open
 * menu, multi-select and pending progress; every property is mutable.
 */
package app.ship.entity

import app.event.post.Identifiable

/**
 * itemViewType is the only constructor argument without a default.
 */
data class ShipItemEntity(
    var itemViewType: Int,
    var shipmentId: String? = null,
    var type: String? = null,
    var status: String? = null,
    var trackingNum: String? = null,
    var title: String? = null,
    var courierName: String? = null,
    var courierSlug: String? = null,
    var courierIconImg: String? = null,
    var trackingId: String? = null,
    var isUnReadState: Boolean = false,
    var isCurrentCate: Boolean = false,
    var deliveryDaySpanStr: String? = null,
    var scheduleDeliveryAt: String? = null,
    var isOpenRightMenu: Boolean = false,
    var isMultiModeSelected: Boolean = false,
    var deliveryDayStr: String? = null,
    var createTimeMillis: Long = 0,
    var updateTimeMillis: Long = 0,
    var showPendingProgress: Boolean = false,
    var groupName: String? = null,
    var externalPaymentId: String? = null,
    var paymentId: String? = null,
    var checkPointStatus: String? = null,
    var checkPointDesc: String? = null
) : Identifiable {
    /**
     * Identity comes from shipmentId, so every item with a null shipmentId reports the same empty
     * id.
     */
    override fun getId(): String = shipmentId.orEmpty()
}
