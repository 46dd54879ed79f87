/*
 * Passes the Google Pay payment method's id to the view model's payment-success request, labelled
 * "google_pay".
 */
package app.ship.model

import com.stripe.android.model.PaymentMethod

class GooglePaySuccessCoroutine(
    private val viewModel: ShipCheckoutViewModel,
    private val paymentMethod: PaymentMethod
) {
    suspend operator fun invoke() {
        viewModel.requestPaymentSuccessApi(paymentMethod.id, "google_pay")
    }
}
