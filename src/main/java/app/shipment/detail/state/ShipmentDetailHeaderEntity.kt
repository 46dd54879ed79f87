/*
 * Serializable header model for the shipment detail screen that bundles the order, shipment item,
 * brand, courier, banner and status-section entities with flags and the days since shipping.
 * Derived values are read from the nested entities on each call: getProgress compares deliveryTime
 * with the item's maximum transit time and otherwise falls back to the checkpoint status, while
 * getTrackingNumber and getStatusText delegate to ShipmentHelper and replace a null result with an
 * empty string or "pending".
 */
package app.shipment.detail.state

import app.activity.util.ShipmentHelper
import app.shipment.detail.adapter.BrandEntity
import app.shipment.list.OrderEntity
import app.shipment.list.ShipmentItemEntity
import java.io.Serializable
import java.util.Locale

data class ShipmentDetailHeaderEntity(
    @JvmField var id: String = "",
    @JvmField var type: Int = 0,


    @JvmField val bannerEntity: StateBannerEntity? = null,
    @JvmField var stateDecAndPendingEntity: DetailStateDecAndPendingEntity? = null,

    @JvmField var orderEntity: OrderEntity? = null,

    @JvmField var brandEntity: BrandEntity? = null,
    @JvmField var courier: CourierInfo? = null,

    @JvmField var shipmentItemEntity: ShipmentItemEntity? = null,
    @JvmField var signedBy: String? = null,

    @JvmField var hasCheckingPointItem: Boolean = false,               // 是否有 checkpoint 数据
    @JvmField var needShowEditTrackingBtn: Boolean = true,          // 是否展示 tracking 编辑按钮

    @JvmField var isFinalStatus: Boolean = false, // 是否为最终状态


    @JvmField var deliveryTime: Int = 0 // 已发货天数
) : Serializable {

    /**
     * Yields 0 when the shipment item or its transit-time entity is absent.
     */
    fun getTransitTime(): Int { // 预计交付时间
        return shipmentItemEntity?.transitTimeEntity?.maxTransitTime ?: 0
    }

    fun getProgress(): Float { // 预计交付时间进度
        var transitTime = 0
        shipmentItemEntity?.transitTimeEntity?.let {
            transitTime = it.maxTransitTime
        }

        // With a transit time of 5, deliveryTime 2 gives 2/5 = 0.4, 5 gives 5/6 ≈ 0.83 and 9 gives
        // 0.9, so an overdue shipment approaches 1 but never reaches it.
        if (transitTime > 0) {
            return if (deliveryTime >= transitTime) {
                deliveryTime.toFloat() / (deliveryTime + 1) // 超过预计交付时间后进度趋近于 1
            } else {
                deliveryTime.toFloat() / transitTime
            }
        }

        // 无预计交付时间时按状态估算进度
        return when (shipmentItemEntity?.checkPointStatus?.lowercase(Locale.getDefault())) {
            "pending" -> 0f
            "fulfilled", "inforeceived", "intransit" -> 0.33333333f
            "exception", "availableforpickup", "attemptfail", "outfordelivery" -> 0.6666667f
            "delivered", "expired" -> 1f
            else -> 0f
        }
    }


    fun getTrackingNumber(): String {
        return ShipmentHelper.resolveOrderStatus(
            orderEntity?.orderStatus,
            orderEntity?.source,
            shipmentItemEntity?.trackingNum,
            shipmentItemEntity?.checkPointStatus,
            false
        ) ?: ""
    }

    fun getStatusText(): String {
        // Passes this whole entity, so the helper can read any of its fields.
        return ShipmentHelper.getShipmentStatusOrEmpty(this) ?: "pending"
    }

    override fun toString(): String {
        return "ShipmentDetailHeaderEntity(id=$id, type=$type, bannerEntity=$bannerEntity, stateDecAndPendingEntity=$stateDecAndPendingEntity, orderEntity=$orderEntity, brandEntity=$brandEntity, courier=$courier, shipmentItemEntity=$shipmentItemEntity, signedBy=$signedBy, hasCheckingPointItem=$hasCheckingPointItem, needShowEditTrackingBtn=$needShowEditTrackingBtn, isFinalStatus=$isFinalStatus, deliveryTime=$deliveryTime)"
    }


}
