/*
 * Runs the Stripe save and the success report on the IO dispatcher, which keeps the synchronized
 * database work off the caller's thread.
 */
package app.ship.model

import com.stripe.android.model.PaymentIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun stripePaySuccessCoroutine(
    response: PaymentIntent,
    viewModel: ShipCheckoutViewModel
) {
    withContext(Dispatchers.IO) {
        stripePaySaveCoroutine(response, viewModel)
    }
}
