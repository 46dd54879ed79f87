/*
 * Pairs a CheckoutViewEntity with a list of RateViewEntity values that may be null.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.state.CheckoutViewEntity

data class CalculateRateResult (
    val checkoutEntity: CheckoutViewEntity,
    val rateList: List<RateViewEntity>?
)
