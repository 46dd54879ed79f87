/*
 * Holds a price as an amount string together with a currency string.
 */
package app.shipment.state

data class PriceViewEntity(
    val amount: String,
    val currency: String
)
