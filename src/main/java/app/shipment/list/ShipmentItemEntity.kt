/*
 * Holds one shipment-list row as a mutable, serializable data class and derives the row's display
 * text from its fields. brandDisplayText and titleAndSubtitle pick among the title, order, brand,
 * courier and tracking-number fields by a fixed priority and format the chosen values through
 * AppUtils string resources. getId and the shared diffCallback both key a row on feedId, so
 * DiffUtil treats entries with the same feedId as one row. Content equality is the generated
 * data-class equals, so a change to any constructor field, including the menu and selection flags,
 * marks the row as changed.
 */
package app.shipment.list

import androidx.recyclerview.widget.DiffUtil
import app.core2.AppUtils
import app.event.post.Identifiable
import app.model.tracking.ShipmentStatusGroup
import app.model.tracking.TrackingSource
import app.shipment.detail.state.CourierInfo
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import com.normebex.shopper.views.shipment.adapter.TransitTimeEntity
import java.io.Serializable

/**
 * Every field is a var with a default, so an instance can be built empty and filled in later, and
 * every constructor field takes part in equals, which diffCallback relies on.
 */
data class ShipmentItemEntity(
    var feedId: String? = null,
    var feedKindEnum: TrackingSource = TrackingSource.TRACKING,

    var title: String? = null,
    var courierEntity: CourierInfo? = null,

    // 快递品牌图标
    var brandLogoUrl: String? = null,
    var trackingId: String? = null,
    var trackingNum: String? = null,
    var checkPointStatus: String? = null,
    var isUnReadState: Boolean = false,
    var cateType: ShipmentStatusGroup = ShipmentStatusGroup.CURRENT,
    var brand: String? = null,
    var deliveryDaySpanStr: String? = null,
    var scheduleDeliveryAt: String? = null,
    var isOpenLeftMenu: Boolean = false,
    var isOpenRightMenu: Boolean = false,
    var isMultiModeSelected: Boolean = false,
    var deliveryDay: String? = null,
    var deliveryDayOrigin: String? = null,
    var lastBreakChangeTimeMillis: Long = 0,
    var showPendingProgress: Boolean = false,
    var additionalFieldsEntity: AdditionalFieldsEntity? = null,
    var pickUpAddress: String? = null,
    // 网页自动追踪跳转链接
    var webSiteTrackingUrl: String? = null,
    var orderEntity: OrderEntity? = null,
    var isWebsiteBelongToOrder: Boolean = false,
    var transitTimeEntity: TransitTimeEntity? = null,
    var reviewEntity: ReviewEntity? = null,
    var tabName: String = ""
) : Identifiable, Serializable {

    /**
     * With a tracking number present, the result is brand and courier name joined through a format
     * string when both are non-empty, else brand, else the courier name; without one, only brand
     * is returned, which may be null. Example: brand "Shop", courier "UPS" and tracking number
     * "1Z9" give the formatted string with "Shop" as first argument, while an empty tracking
     * number gives just "Shop".
     */
    fun brandDisplayText(): String? {
        val isBrandNotEmpty = !brand.isNullOrEmpty()
        val isTrackingNumNotEmpty = !trackingNum.isNullOrEmpty()
        val isCourierNameNotEmpty = !courierEntity?.name.isNullOrEmpty()
        return when {
            isTrackingNumNotEmpty -> {
                when {
                    isCourierNameNotEmpty && isBrandNotEmpty -> AppUtils.getStringFormatted(
                        R.string.shipment_item_courier_name_and_brand,
                        brand,
                        courierEntity?.name
                    )
                    isBrandNotEmpty -> brand
                    else -> courierEntity?.name
                }
            }
            else -> brand
        }
    }


    /**
     * Computed on each read: the first element is the row title and the second an optional
     * subtitle. A non-blank title wins, then an order that has identity, then a tracking number,
     * and otherwise both are null.
     */
    val titleAndSubtitle: Pair<String?, String?>
        get() {
            return when {
                title.isNullOrBlank().not() -> title to null
                orderEntity?.hasIdentity() == true -> {
                    orderEntity?.run {
                        // Takes text1 of the first non-null product whose text1 is non-empty; a
                        // text1 of only spaces is picked here but fails the blank check below, so
                        // the row falls through to the order number.
                        val productName = orderProductEntityList
                            ?.filterNotNull()
                            ?.firstOrNull { s -> s.text1.isNullOrEmpty().not() }?.text1
                        when {
                            productName.isNullOrBlank().not() -> productName to null
                            orderNumber.isNullOrBlank().not() -> {
                                when {
                                    // With an order number, the shop name or, failing that, the
                                    // shop domain is formatted as the title and the order number
                                    // becomes the subtitle; with neither, both parts are null.
                                    shopName.isNullOrBlank() -> when {
                                        shopDomain.isNullOrBlank() -> null to null
                                        else -> AppUtils.getStringFormatted(
                                            R.string.tracking_list_order_item_text,
                                            shopDomain
                                        ) to orderNumber
                                    }
                                    else -> AppUtils.getStringFormatted(
                                        R.string.tracking_list_order_item_text,
                                        shopName
                                    ) to orderNumber
                                }
                            }
                            else -> null to null
                        }
                    } ?: null to null
                }
                trackingNum.isNullOrEmpty().not() -> {
                    val trackingNumText = AppUtils.getStringFormatted(
                        R.string.tracking_list_tracking_item_title,
                        trackingNum
                    )
                    trackingNumText to null
                }
                else -> null to null
            }
        }

    fun hasTrackingNum(): Boolean {
        return !trackingNum.isNullOrEmpty()
    }

    fun isWebsiteOrOrderLinked(): Boolean {
        return isWebsiteTracking() || isWebsiteBelongToOrder
    }

    fun isWebsiteTracking(): Boolean {
        return feedKindEnum == TrackingSource.WEBSITE_TRACKING
    }

    /**
     * Gives an empty string when feedId is null, so every row without a feedId shares that one id.
     */
    override fun getId(): String = feedId ?: ""

    companion object {

        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<ShipmentItemEntity>() {
            override fun areItemsTheSame(
                oldItem: ShipmentItemEntity,
                newItem: ShipmentItemEntity
            ): Boolean {
                return oldItem.feedId == newItem.feedId
            }

            override fun areContentsTheSame(
                oldItem: ShipmentItemEntity,
                newItem: ShipmentItemEntity
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: ShipmentItemEntity,
                newItem: ShipmentItemEntity
            ): Any? {
                return when {
                    // The new item is returned as payload only when the multi-select flag changed
                    // while trackingId, trackingNum and checkPointStatus all stayed equal; every
                    // other case returns null, which makes RecyclerView rebind the row without a
                    // payload.
                    oldItem.isMultiModeSelected == newItem.isMultiModeSelected ||
                        oldItem.trackingId != newItem.trackingId ||
                        oldItem.trackingNum != newItem.trackingNum ||
                        oldItem.checkPointStatus != newItem.checkPointStatus -> null
                    else -> newItem
                }

            }
        }
    }
}
