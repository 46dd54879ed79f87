/*
 * Holds one Stripe client per view model, built with the application's configured publishable key.
 */
package app.ship.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.error.CrashReporter
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class PaymentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * SDK logging is on only when the crash reporter reports debug mode.
     */
    val stripe = Stripe(
        application,
        PaymentConfiguration.getInstance(application).publishableKey,
        enableLogging = CrashReporter.isDebugMode()
    )

}
