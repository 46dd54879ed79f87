/*
 * Shows or hides the card number action view on the add-card screen as the number field of the
 * Stripe multiline card widget gains or loses focus. Losing focus always hides it, while gaining
 * focus shows it only when the number field already holds text.
 */
package app.ship.checkout;

import android.view.View;

import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;
import com.stripe.android.databinding.CardMultilineViewWidgetBinding;

import app.ui.binding.ShipAddCardBinding;

public final class CardNumberFocusListener implements View.OnFocusChangeListener {
    public final ShipAddCardFragment fragment;
    public final CardMultilineViewWidgetBinding binding;

    public CardNumberFocusListener(ShipAddCardFragment shipAddCardFragment, CardMultilineViewWidgetBinding cardMultilineViewWidgetBinding) {
        this.fragment = shipAddCardFragment;
        this.binding = cardMultilineViewWidgetBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ShipAddCardFragment fragment = this.fragment;
        CardMultilineViewWidgetBinding cardBinding = this.binding;
        // The view is hidden whatever the field contains.
        if (!hasFocus) {
            ShipAddCardBinding addCardBinding = fragment.binding;
            addCardBinding.cardNumberActionView.setVisibility(View.GONE);
        } else {
            CharSequence text = cardBinding.etCardNumber.getText();
            // only shown while a card number has been typed
            if (text != null && text.length() != 0) {
                ShipAddCardBinding addCardBinding = fragment.binding;
                addCardBinding.cardNumberActionView.setVisibility(View.VISIBLE);
            }
        }
    }
}
