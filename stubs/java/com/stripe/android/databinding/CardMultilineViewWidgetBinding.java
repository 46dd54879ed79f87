/*
 * Stand-in: the view binding of CardMultilineV2Widget (see there), which no served stripe-android
 * version has: Stripe's own card fields and one error line for each.
 */
package com.stripe.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PostalCodeEditText;

public final class CardMultilineViewWidgetBinding implements ViewBinding {
    private final View root;
    public final CardNumberEditText etCardNumber;
    public final ExpiryDateEditText etExpiry;
    public final CvcEditText etCvc;
    public final PostalCodeEditText etPostalCode;
    public final TextView cardNumberInvalidTv;
    public final TextView cardExpiredInvalidTv;
    public final TextView cardCvcInvalidTv;
    public final TextView cardZipCodeInvalidTv;

    public CardMultilineViewWidgetBinding(View root, CardMultilineWidgetBinding fields, TextView cardNumberInvalidTv,
            TextView cardExpiredInvalidTv, TextView cardCvcInvalidTv, TextView cardZipCodeInvalidTv) {
        this.root = root;
        this.etCardNumber = fields.etCardNumber;
        this.etExpiry = fields.etExpiry;
        this.etCvc = fields.etCvc;
        this.etPostalCode = fields.etPostalCode;
        this.cardNumberInvalidTv = cardNumberInvalidTv;
        this.cardExpiredInvalidTv = cardExpiredInvalidTv;
        this.cardCvcInvalidTv = cardCvcInvalidTv;
        this.cardZipCodeInvalidTv = cardZipCodeInvalidTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
