/*
 * Pairs a payment intent id with its key; both are required non-null strings.
 */
package app.shipment.state

data class PaymentIntentViewEntity(
    val paymentIntentId: String,
    val paymentIntentKey: String
)
