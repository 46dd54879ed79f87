/*
 * Reacts to a payment result on the checkout screen. It restores the pay button text, refreshes
 * the button, hides loading and marks the screen for visibility reporting, then builds an
 * analytics payload with the gateway and external id. A succeeded intent records success and
 * closes the activity; every other status records the failure code and shows a status-specific
 * snackbar. The payload is sent as an app_payment event only when the state is flagged as a
 * payment result.
 */
package app.ship.checkout

import app.analytics.EventTracker
import app.core2.AppUtils as ResourcesUtils
import app.shipment.state.PayResultViewState
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.stripe.android.model.StripeIntent

class PaySuccessStateFunction(private val receiver: ShipCheckoutFragment) : Function1<PayResultViewState, Unit> {
    override fun invoke(payResultViewState: PayResultViewState) {
        receiver.viewBinding.rateBinding.secondText.text = ResourcesUtils.getStringRes(R.string.checkout_pay_text)
        receiver.updatePayButtonState()
        receiver.dismissLoading()
        receiver.shouldReportVisible = true
        val jsonObject = receiver.paymentViewModel.buildAnalyticsParams()
        jsonObject.put("payment_gateway", payResultViewState.paymentGateway)
        jsonObject.put("payment_external_id", payResultViewState.paymentExternalId)
        when (payResultViewState.status) {
            StripeIntent.Status.Succeeded -> {
                jsonObject.put("result", "success")
                // 返回 shipment
                receiver.requireActivity().finish()
            }

            StripeIntent.Status.RequiresPaymentMethod -> {
                jsonObject.put("result", payResultViewState.failureCode)
                receiver.showSnackbar2(ResourcesUtils.getStringRes(R.string.stripe_payment_card_declined))
            }

            StripeIntent.Status.RequiresAction -> {
                jsonObject.put("result", payResultViewState.failureCode)
                receiver.showSnackbar2(payResultViewState.errorMessage)
            }

            StripeIntent.Status.Canceled -> {
                jsonObject.put("result", payResultViewState.failureCode)
                receiver.showSnackbar2(ResourcesUtils.getStringRes(R.string.stripe_payment_transaction_failed))
            }

            StripeIntent.Status.RequiresConfirmation -> {
                jsonObject.put("result", payResultViewState.failureCode)
                receiver.showSnackbar2(ResourcesUtils.getStringRes(R.string.stripe_payment_card_not_eligible))
            }

            else -> {
                // Statuses not listed above, such as Processing, show the state's own error
                // message, as RequiresAction does.
                jsonObject.put("result", payResultViewState.failureCode)
                receiver.showSnackbar2(payResultViewState.errorMessage)
            }
        }
        if (payResultViewState.isPaymentResult) {
            EventTracker.trackElementClick("app_payment", jsonObject)
        }
    }
}
