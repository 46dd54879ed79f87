/*
 * Handles the checkout pay button and picks one of two payment paths. With a saved card in the
 * payment state, it confirms a Stripe payment intent using the card's payment method and the
 * intent key from the current rate. Without a card, and only on the first load with a known
 * currency, it builds a Google Pay payment data request. AutoResolveHelper then returns that
 * result to the activity. Analytics are tracked on every click before either path runs.
 */
package app.ship.checkout

import android.view.View
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.stripe.android.GooglePayJsonFactory
import com.stripe.android.model.ConfirmPaymentIntentParams
import app.analytics.EventTracker
import app.core2.AppUtils
import app.log.Logger

class PayClickListener(private val fragment: ShipCheckoutFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Values are read synchronously from LiveData. A null pay state means no card, which sends
        // the click to the Google Pay branch.
        val payState=fragment.paymentViewModel.payLiveData().value
        val cardItem = payState?.cardEntity


        EventTracker.trackViewClick(
            v,
            fragment.paymentViewModel.buildAnalyticsParams()
        )
        when {
            cardItem != null -> {
                // Without a calculated rate there is no intent key, so the click ends here with no
                // feedback.
                fragment.checkoutViewModel.calculateRateLiveData.value?.rateViewEntity?.let {
                    // A card without a payment method id gives null params, which also ends the
                    // click.
                    val params = cardItem.paymentMethodId?.let { paymentMethodId ->
                        val extraData = hashMapOf(
                            "setup_future_usage" to "off_session"
                        )
                        // Arguments are: no return URL, save the payment method, and the extra
                        // setup_future_usage=off_session parameter sent with the confirmation.
                        ConfirmPaymentIntentParams.createWithPaymentMethodId(
                            paymentMethodId,
                            it.paymentIntentEntity.paymentIntentKey,
                            null,
                            true,
                            extraData
                        )
                    }
                    if (params != null) {
                        fragment.showLoadingDialog(false)
                        //置灰主动请求确认按钮
                        fragment.viewBinding.rateBinding.secondText.apply {
                            text =
                                AppUtils.getStringRes(R.string.ship_checkout_processing_status)
                            isEnabled = false
                        }
                        fragment.shouldReportVisible = false
                        Logger.logKVpairsD("stripe 支付")
                        // The fragment is passed as the host, so Stripe delivers the outcome
                        // through it.
                        fragment.stripe.confirmPayment(fragment, params)
                    }

                }
            }
            else -> {
                // Google Pay is attempted only on the first load; later clicks without a card do
                // nothing.
                if (fragment.checkoutViewModel.firstLoad) {
                    //若无货币信息，不进行谷歌支付
                    val currencyCode =
                        fragment.checkoutViewModel.calculateRateLiveData.value?.rateViewEntity?.priceViewEntity?.currency
                            ?: return
                    // Reached only when a currency exists; the ?: return above ends the click
                    // before this flag is cleared.
                    fragment.shouldReportVisible = false

                    val paymentsClient = fragment.mPaymentsClient

                    val PRICE = "0.01"
                    Logger.logValueI("ShipCheckoutFragment", "谷歌支付的价格：${PRICE}")
                    // 0.01 * 100 = 1.0, truncated by toInt to 1, so totalPrice is 1 in the
                    // currency's smallest unit.
                    val priceCents = (PRICE.toDouble() * 100).toInt()
                    val merchantName = "ExampleMerchant"

                    val transaction = GooglePayJsonFactory.TransactionInfo(
                        currencyCode = currencyCode,
                        totalPriceStatus = GooglePayJsonFactory.TransactionInfo.TotalPriceStatus.Final,
                        totalPrice = priceCents
                    )
                    val merchantInfo = GooglePayJsonFactory.MerchantInfo(merchantName = merchantName)

                    // The shipping address is required, limited to the two listed country codes,
                    // and must include a phone number.
                    val shippingAddressParameters = GooglePayJsonFactory
                        .ShippingAddressParameters(
                            isRequired = true,
                            allowedCountryCodes = setOf("US", "DE"),
                            phoneNumberRequired = true
                        )
                    // The billing address is required in full format, also with a phone number.
                    val billingAddressParameters = GooglePayJsonFactory
                        .BillingAddressParameters(
                            isRequired = true,
                            format = GooglePayJsonFactory.BillingAddressParameters.Format.Full,
                            isPhoneNumberRequired = true
                        )

                    val paymentsDataRequest =
                        fragment.googlePayJsonFactory.createPaymentDataRequest(
                            transactionInfo = transaction,
                            merchantInfo = merchantInfo,
                            shippingAddressParameters = shippingAddressParameters,
                            billingAddressParameters = billingAddressParameters
                        )

                    // The Stripe factory produces JSON, which is parsed here into the Google Pay
                    // request type that loadPaymentData accepts.
                    val request = PaymentDataRequest.fromJson(paymentsDataRequest.toString())

                    // 结果通过请求码 53 回调
                    AutoResolveHelper.resolveTask(
                        paymentsClient.loadPaymentData(request),
                        fragment.requireActivity(),
                        53
                    )
                }
            }
        }
    }
}
