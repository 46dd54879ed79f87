/*
 * Bundles the package type, service type, price, expected date and payment intent chosen for one
 * shipping rate.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.state.PackageTypeEntity
import com.normebex.shopper.views.ship.state.ServiceTypeEntity

data class RateViewEntity(
    val packageTypeEntity: PackageTypeEntity,
    val serviceTypeEntity: ServiceTypeEntity,
    val priceViewEntity: PriceViewEntity,
    val expectedDate: String,
    val paymentIntentEntity: PaymentIntentViewEntity,
)
