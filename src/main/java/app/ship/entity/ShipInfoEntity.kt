/*
 * Carries one shipment's details as nullable strings plus optional checkout view state; every
 * field defaults to null, and only title and status can be reassigned after construction.
 */
package app.ship.entity

import com.normebex.shopper.views.ship.state.CheckoutViewEntity

data class ShipInfoEntity(
    val shipmentId: String? = null,
    var title: String? = null,
    val orderNumber: String? = null,
    val trackingNumber: String? = null,
    var status: String? = null,
    val labelUrl: String? = null,
    val orderDate: String? = null,
    val shippingDate: String? = null,
    val totalAmount: String? = null,
    val shareUrl: String? = null,
    val courierIconUrl: String? = null,
    val checkoutViewEntity: CheckoutViewEntity? = null
)
