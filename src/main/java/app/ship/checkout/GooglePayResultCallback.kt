/*
 * Receives the Stripe result of a Google Pay request for the checkout screen. On success it hands
 * the payment method to GooglePaySuccessCoroutine inside the checkout view model's scope. On
 * failure it logs the error and reports a failed google_pay payment with the payment view model's
 * analytics params.
 */
package app.ship.checkout

import androidx.lifecycle.viewModelScope
import app.log.Logger
import app.ship.model.GooglePaySuccessCoroutine
import app.shipment.launchWithCatch
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.StripeModel

/**
 * Description：GooglePay回调处理
 */
class GooglePayResultCallback(private val fragment: ShipCheckoutFragment) : ApiResultCallback<StripeModel> {

    override fun onSuccess(result: StripeModel) {
        // Assumes every successful result is a PaymentMethod; any other StripeModel throws
        // ClassCastException here.
        val paymentMethod = result as PaymentMethod
        Logger.logValueI(paymentMethod)
        val viewModel = fragment.checkoutViewModel
        launchWithCatch(viewModel.viewModelScope, {
            GooglePaySuccessCoroutine(viewModel, paymentMethod)()
        })
    }

    override fun onError(e: Exception) {
        fragment.shouldReportVisible = true
        Logger.logFatal(e)
        val jsonObject = fragment.paymentViewModel.buildAnalyticsParams()
        fragment.checkoutViewModel.logPaymentResult(jsonObject, e, "google_pay")
    }

}
