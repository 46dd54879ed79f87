/*
 * Stand-in for CardMultilineV2Widget, a card form that no served stripe-android version has
 * (16.10.2 and the newest served release hold only CardMultilineWidget). It hands the work on to
 * Stripe's own CardMultilineWidget (served): the four fields, their checks and the payment method
 * params are Stripe's; this view adds one error line under the form for each field and exposes
 * the fields as widgetBinding.
 */
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stripe.android.databinding.CardMultilineViewWidgetBinding;
import com.stripe.android.databinding.CardMultilineWidgetBinding;
import com.stripe.android.model.PaymentMethodCreateParams;

public class CardMultilineV2Widget extends LinearLayout {
    private final CardMultilineWidget cardWidget;
    private final CardMultilineViewWidgetBinding widgetBinding;
    private boolean shouldShowPostalCode = true;

    public CardMultilineV2Widget(Context context) {
        this(context, null);
    }

    public CardMultilineV2Widget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardWidget = new CardMultilineWidget(context);
        addView(cardWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        widgetBinding = new CardMultilineViewWidgetBinding(this, CardMultilineWidgetBinding.bind(cardWidget),
                errorLine(context), errorLine(context), errorLine(context), errorLine(context));
    }

    private TextView errorLine(Context context) {
        TextView line = new TextView(context);
        line.setTextColor(0xFFD32F2F);
        line.setVisibility(View.GONE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    public CardMultilineViewWidgetBinding getWidgetBinding() {
        return widgetBinding;
    }

    public void setCardValidCallback(CardValidCallback callback) {
        cardWidget.setCardValidCallback(callback);
    }

    public void setCardNumber(String cardNumber) {
        cardWidget.setCardNumber(cardNumber);
    }

    /** The card's params when every field is valid, else null (the invalid fields show their errors). */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        return cardWidget.getPaymentMethodCreateParams();
    }

    public boolean getPostalCodeRequired() {
        return cardWidget.getPostalCodeRequired();
    }

    public void setPostalCodeRequired(boolean required) {
        cardWidget.setPostalCodeRequired(required);
    }

    public boolean getShouldShowPostalCode() {
        return shouldShowPostalCode;
    }

    public void setShouldShowPostalCode(boolean show) {
        shouldShowPostalCode = show;
        cardWidget.setShouldShowPostalCode(show);
    }
}
