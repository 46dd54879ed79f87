/*
 * One row of the order details list: its order, an optional product or brand payload, whether to
 * show the origin email, and which kind of row it is.
 */
package app.order.detail.item

import app.shipment.detail.adapter.BrandEntity
import app.shipment.list.ItemData
import app.shipment.list.OrderEntity

data class OrderDetailsItem(
    val orderEntity: OrderEntity,
    val productEntity: ItemData? = null,
    val brandEntity: BrandEntity? = null,
    val showViewOriginEmail: Boolean = false,
    val itemType: OrderItemType
)
