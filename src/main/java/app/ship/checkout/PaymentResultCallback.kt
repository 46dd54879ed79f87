/*
 * Receives the outcome of confirming a Stripe payment intent and updates the checkout screen. An
 * error is logged, shown in a snackbar and reported through logPaymentResult with analytics
 * params, and the pay button is restored. A Succeeded status marks the shipment as created and
 * hands the intent to stripePaySuccessCoroutine on the view model scope. Every other status is
 * written into paymentLiveData for its observers.
 */
package app.ship.checkout

import androidx.lifecycle.viewModelScope
import app.core2.AppUtils
import app.log.Logger
import app.shipment.launchWithCatch
import com.google.gson.GsonBuilder
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import app.ship.model.stripePaySuccessCoroutine
import app.shipment.state.PayResultViewState
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.model.StripeIntent

class PaymentResultCallback(private val fragment: ShipCheckoutFragment) : ApiResultCallback<PaymentIntentResult> {

    override fun onError(error: Exception) = with(fragment) {
        Logger.logFatal(error)
        showSnackbar(error.message)

        val payResultEntity = paymentViewModel.buildAnalyticsParams()
        checkoutViewModel.logPaymentResult(payResultEntity, error, "stripe")
        dismissLoading()
        // The rate view's second text goes back to the pay label and is re-enabled, so another
        // payment attempt can be started.
        viewBinding.rateBinding.run {
            secondText.text = AppUtils.getStringRes(R.string.checkout_pay_text)
            secondText.isEnabled = true
        }
        shouldReportVisible = true
    }

    override fun onSuccess(result: PaymentIntentResult) {
        with(fragment) {
            with(checkoutViewModel) {
                val paymentIntent = result.intent
                val status = paymentIntent.status
                Logger.logKVpairsD("payment", Logger.KeyValue("status", status))

                // Pretty-printed JSON of the whole intent is logged only in debug mode; a
                // serialization failure is logged and does not stop result handling.
                if (app.error.CrashReporter.isDebugMode()) {
                    try {
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        Logger.logKVpairsD(gson.toJson(paymentIntent))
                    } catch (t: Exception) {
                        Logger.logFatal(t)
                    }
                }
                if (status == StripeIntent.Status.Succeeded) {
                    shipmentCreated = true
                    // viewModelScope is cancelled when the view model is cleared, not when this
                    // fragment's view goes away.
                    val coroutineScope = checkoutViewModel.viewModelScope
                    launchWithCatch(coroutineScope, { stripePaySuccessCoroutine(paymentIntent, checkoutViewModel) })
                } else {
                    // Any status other than Succeeded, such as RequiresAction or Processing, lands
                    // here. The payment state is copied with the status, its code as failureCode,
                    // the last error message (possibly null), the intent id and the gateway name.
                    val errorMessage = paymentIntent.lastPaymentError?.message
                    Logger.logValueI("USPS", "stripe pay errorMessage: $errorMessage")
                    paymentLiveData.value = (paymentLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${PayResultViewState::class.java}> not contain value.")).run {
                        copy(
                            status = status,
                            errorMessage = errorMessage,
                            failureCode = status?.code,
                            paymentExternalId = paymentIntent.id,
                            isPaymentResult = true,
                            paymentGateway = "stripe"
                        )
                    }
                }
            }
        }
    }

}
