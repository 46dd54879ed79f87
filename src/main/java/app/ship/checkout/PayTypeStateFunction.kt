/*
 * Switches the checkout payment row between three looks from the pay-type state: Google Pay chosen
 * with no saved card, a saved card, or nothing chosen.
 */
package app.ship.checkout

import android.view.View
import app.core2.AppUtils as ResourcesUtils
import app.log.Logger
import app.shipment.state.PayTypeViewState
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.CardEntity
import com.stripe.android.model.CardBrand

class PayTypeStateFunction(private val receiver: ShipCheckoutFragment) : Function1<PayTypeViewState, Unit> {

    override fun invoke(state: PayTypeViewState) {
        val viewBinding = receiver.viewBinding
        var cardEntity: CardEntity? = null
        if (state.cardEntity != null) {
            cardEntity = state.cardEntity
        }

        //调用Google Pay
        if (state.isSelectedGooglePay && cardEntity == null) {
            viewBinding.googlePayLayout.visibility = View.VISIBLE
            viewBinding.cardLayout.visibility = View.GONE
            viewBinding.cardIcon.setImageDrawable(ResourcesUtils.getDrawableRes(R.drawable.google_pay_ic))
            viewBinding.cardText.setText(ResourcesUtils.getStringRes(R.string.ship_google_pay))
            receiver.updatePayButtonState()
            return
        }

        cardEntity?.let {
            Logger.logKVpairsV("上一次的支付方式: $cardEntity")

            //调用CreditCard
            viewBinding.googlePayLayout.visibility = View.VISIBLE
            viewBinding.cardLayout.visibility = View.GONE
            val paymentMethod = CardBrand.fromCode(cardEntity.brand)
            viewBinding.cardIcon.setImageResource(paymentMethod.icon)
            // For last4 "4242" a normal card shows "**** 4242", while a card flagged
            // isGooglePayType shows just "4242".
            val identify = "**** ${cardEntity.last4}"
            val last4 = if (cardEntity.isGooglePayType) cardEntity.last4 else identify
            viewBinding.cardText.text = last4
            receiver.updatePayButtonState()
        }

        //恢复到 Gone 状态
        if (cardEntity == null) {
            viewBinding.googlePayLayout.visibility = View.GONE
            viewBinding.cardLayout.visibility = View.VISIBLE
            viewBinding.rateBinding.secondText.setEnabled(false)
        }
    }

}
