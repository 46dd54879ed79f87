/*
 * Collects a Stripe intent status with optional error message, failure code and external id; only
 * paymentGateway must always be given.
 */
package app.shipment.state

import com.stripe.android.model.StripeIntent

data class PayResultViewState (
    val status: StripeIntent.Status? = null,
    val errorMessage: String? = null,
    val failureCode: String? = null,
    val paymentExternalId: String? = null,
    val isPaymentResult: Boolean = false,
    val paymentGateway: String
)
