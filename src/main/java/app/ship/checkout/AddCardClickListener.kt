/*
 * Handles the add-card button on ShipAddCardFragment by logging the click, hiding the keyboard and
 * reading card params from the payment view. When params exist it shows a dialog and asks the
 * payment view model's stripe instance to create a payment method. The asynchronous result goes
 * into a fresh MutableLiveData and on to AddCardResultObserver.
 */
package app.ship.checkout

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util2.ViewUtils
import app.analytics.EventTracker
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment
import com.normebex.shopper.views.ship.model.PaymentMethodResultCallback
import com.stripe.android.model.PaymentMethodCreateParams

class AddCardClickListener(private val fragment: ShipAddCardFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        EventTracker.trackViewClick(view, fragment.sharedViewModel.buildAnalyticsParams())
        ViewUtils.hideKeyboard(fragment.binding.root)

        val params: PaymentMethodCreateParams? =
                fragment.binding.paymentView.getPaymentMethodCreateParams()

        // When params is null the click ends after tracking and hiding the keyboard, and no dialog
        // is shown.
        if (params != null) {
            fragment.showDefaultDialog()
            val paymentViewModel = fragment.paymentMethodViewModel

            val paymentMethodCallbackLiveData = MutableLiveData<AddPaymentMethodResultViewEntity?>()
            paymentViewModel.let {
                it.stripe.createPaymentMethod(
                    params,
                    callback = PaymentMethodResultCallback(paymentMethodCallbackLiveData)
                )
            }
            // Observing after the request has started still catches a result that arrives first,
            // because LiveData gives its latest value to a newly active observer. Tying the
            // observer to the view lifecycle stops delivery once the fragment's view is gone.
            paymentMethodCallbackLiveData.observe(
                fragment.viewLifecycleOwner,
                AddCardResultObserver(fragment)
            )
        }
    }
}
