/*
 * Shows a Stripe field's error message in the given TextView. A null message hides the view with
 * INVISIBLE, so it keeps its layout space.
 */
package app.ship.checkout.input

import android.view.View
import android.widget.TextView
import com.stripe.android.view.StripeEditText

open class ErrorMessageDisplayer(val errorMsgTextView: TextView) : StripeEditText.ErrorMessageListener {
    override fun displayErrorMessage(s: String?) {
        if (s != null) {
            this.errorMsgTextView.setVisibility(View.VISIBLE)
            this.errorMsgTextView.setText(s)
        } else {
            this.errorMsgTextView.setVisibility(View.INVISIBLE)
            // The null cast to String? selects the CharSequence overload of setText and clears the
            // text.
            this.errorMsgTextView.setText(null as? String)
        }
    }
}
