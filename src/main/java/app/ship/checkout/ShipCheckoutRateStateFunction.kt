/*
 * Renders the shipping rate block of checkout for each rate state. Every call first disables the
 * pay text, shows the delivery line and paints it gray. The branch for DEFAULT, LOADING, SUCCESS
 * or FAILED then overwrites the price and delivery text. Only the SUCCESS branch calls
 * updatePayButtonState after that disable, and formatPrice turns its amount and currency code into
 * locale text.
 */
package app.ship.checkout

import android.view.View
import app.core2.AppUtils as ResourcesUtils
import app.log.Logger
import app.shipment.state.LoadingState
import app.shipment.state.RateViewState
import app.util2.DateUtils
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class ShipCheckoutRateStateFunction(private val receiver: ShipCheckoutFragment) : Function1<RateViewState, Unit> {

    override fun invoke(viewState: RateViewState) {
        val rateBinding = receiver.viewBinding.rateBinding
        rateBinding.secondText.setEnabled(false)
        rateBinding.firstText.visibility = View.VISIBLE
        rateBinding.firstText.setTextColor(ResourcesUtils.getColorRes(R.color.color_99000000))
        when (viewState.state) {
            LoadingState.DEFAULT -> {
                rateBinding.thirdText.text = "-"
                rateBinding.firstText.text = ResourcesUtils.getStringFormatted(
                    R.string.checkout_delivery_date_text, "-"
                )
            }

            LoadingState.LOADING -> {
                rateBinding.thirdText.text = ResourcesUtils.getStringRes(R.string.checkout_calculate_rate_running_text)
                // INVISIBLE hides the delivery line but keeps its space, so the block does not
                // jump while the rate loads.
                rateBinding.firstText.visibility = View.INVISIBLE
            }

            LoadingState.SUCCESS -> {
                // A SUCCESS state must carry rateViewEntity; a null one throws here.
                val rateViewEntity = viewState.rateViewEntity!!
                val priceText = rateBinding.thirdText
                val deliveryText = rateBinding.firstText
                val rate = rateViewEntity.priceViewEntity
                priceText.text = formatPrice(rate.amount, rate.currency)
                deliveryText.text = ResourcesUtils.getStringFormatted(
                    R.string.checkout_delivery_date_text, DateUtils.convertDate(
                        rateViewEntity.expectedDate, ResourcesUtils.getStringRes(R.string.time_pattern_shipping_date)
                    )
                )
                receiver.updatePayButtonState()
            }

            // An unavailable failure shows dashes; any other failure paints the delivery line blue
            // with retry text.
            LoadingState.FAILED -> if (viewState.unavailable) {
                rateBinding.thirdText.text = "-"
                rateBinding.firstText.text = ResourcesUtils.getStringRes(R.string.checkout_unavailable_text)
            } else {
                rateBinding.firstText.setTextColor(ResourcesUtils.getColorRes(R.color.color_3274f6))
                rateBinding.thirdText.text = ResourcesUtils.getStringRes(R.string.checkout_calculate_fail_text)
                rateBinding.firstText.text = ResourcesUtils.getStringRes(R.string.checkout_calculate_retry_text)
            }
        }
    }

    // Formats the amount in the given currency for the default locale; empty text when missing or invalid
    private fun formatPrice(amount: String?, currency: String?): String {
        if (amount.isNullOrEmpty() || currency.isNullOrEmpty()) {
            return ""
        }
        return try {
            val decimal = BigDecimal(amount)
            // Example: amount "12.5" with code "USD" under an en-US default locale gives "$12.50".
            // The locale picks symbol placement and separators, while the code picks the currency.
            val currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault())
            // An unknown currency code, or an amount BigDecimal cannot parse, throws; the catch
            // logs it and returns empty text.
            currencyInstance.currency = Currency.getInstance(currency)
            // Caps the digits at two, even for a currency whose default allows more.
            currencyInstance.maximumFractionDigits = 2
            currencyInstance.format(decimal)
        } catch (e: Exception) {
            Logger.logErrorDetail("TrackerApp", "formatPrice fail", e)
            ""
        }
    }

}
