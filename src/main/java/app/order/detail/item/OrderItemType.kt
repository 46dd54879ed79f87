/*
 * Row kinds whose ordinals serve as the order detail adapter's view types.
 */
package app.order.detail.item

enum class OrderItemType {
    Product,
    Details
}
