/*
 * Stores the payment method id from a Stripe payment intent as the saved recent method. It then
 * reports the successful payment to the checkout view model.
 */
package app.ship.model

import app.db.EncryptHelper
import app.db.StringValueBean
import com.stripe.android.model.PaymentIntent

suspend fun stripePaySaveCoroutine(
    response: PaymentIntent,
    viewModel: ShipCheckoutViewModel
) {
    // A null id skips the storage step, but the success request is still sent.
    response.paymentMethodId?.let { paymentMethodId ->
        synchronized(EncryptHelper.initLock) {
            val stringValueBean = StringValueBean()
            stringValueBean.value = paymentMethodId
            EncryptHelper.getShipLatelyPaymentMethodIdDao().deleteAll()
            EncryptHelper.getShipLatelyPaymentMethodIdDao()
                .insertOrReplace(stringValueBean)
        }
    }
    // Passes the intent id and the fixed provider name stripe.
    viewModel.requestPaymentSuccessApi(response.id, "stripe")
}
