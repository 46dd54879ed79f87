/*
 * Serializable order record in which every field is nullable except isOrderDelivered, which
 * defaults to false. Java serialization of an instance also needs the ItemData entries in
 * orderProductEntityList to be serializable.
 */
package app.shipment.list

import app.util2.ViewUtils
import java.io.Serializable
import java.math.BigDecimal

data class OrderEntity(
    var orderNumber: String? = null,
    var orderUrl: String? = null,
    var totalPrice: BigDecimal? = null,
    var currencySymbol: String? = null,
    var orderDatetime: String? = null,
    var shopName: String? = null,
    var shopUrl: String? = null,
    var shopPicUrl: String? = null,
    var createdAt8601: String? = null,
    var source: String? = null,
    var shipMethod: String? = null,
    var expectedDateIOS8086: String? = null,
    var updatedAtIOS8601: String? = null,
    var orderProductEntityList: List<ItemData>? = null,
    var orderStatus: String? = null,
    var shopDomain: String? = null,
    var subtotalPrice: String? = null,
    var taxPrice: String? = null,
    var discountPrice: String? = null,
    var shippingPrice: String? = null,
    var quantity: Int? = null,
    var returnUrl: String? = null,
    var shipToPhone: String? = null,
    var shipToEmailAddress: String? = null,
    var shipToAddressCountry: String? = null,
    var shipToAddressCity: String? = null,
    var shipToAddressState: String? = null,
    var shipToAddressLocation: String? = null,
    var isOrderDelivered: Boolean = false
) : Serializable {
    /**
     * Only orderNumber and shopDomain are passed to ViewUtils.allNotEmpty; no other field, such as
     * orderUrl or totalPrice, affects the result.
     */
    fun hasIdentity(): Boolean {
        return ViewUtils.allNotEmpty(orderNumber, shopDomain)
    }
}
