package app.ship.checkout

import com.stripe.android.model.PaymentMethod

/** The result of making a card's payment method on Stripe, as the add-card page observes it. */
typealias AddPaymentMethodResultViewEntity = Result<PaymentMethod>

/** The payment method of a result the page observes, or null if making it failed. */
fun valueOf(result: Any?): PaymentMethod? = (result as Result<*>).getOrNull() as PaymentMethod?

/** Why making the payment method failed, or null if it was made. */
fun errorOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
