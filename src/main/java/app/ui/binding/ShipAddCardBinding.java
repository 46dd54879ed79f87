/*
 * Holds the add-card page under a RelativeLayout: a Stripe multiline card widget, a card icon and
 * label, a toolbar binding and a terms text. The constructor keeps each view under a primary field
 * and again under alias fields, so several fields always point at the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.stripe.android.view.CardMultilineV2Widget;

public final class ShipAddCardBinding implements ViewBinding {
   public final RelativeLayout root;
   public final CardMultilineV2Widget cardInput;
   public final ImageView cardIcon;
   public final TextView cardLabel;
   public final CommonToolbarBinding toolbar;
   public final TextView saveText;
   // The same views under the names the add-card page and its listeners read them by
   public final View rootView;
   /**
    * All four names hold the same widget as cardInput.
    */
   public final CardMultilineV2Widget cardMultilineWidget, cardWidget, paymentView, cardInputView;
   public final ImageView cardNumberDeleteIv, cardNumberActionView, ivClear;
   public final TextView paymentAddTv, sweepIconsTv;
   public final CommonToolbarBinding shipCheckoutTitle;

   /**
    * cardLayout and dividerView are accepted but not stored in any field.
    */
   public ShipAddCardBinding(RelativeLayout root, RelativeLayout cardLayout, CardMultilineV2Widget cardFormView, ImageView cardIcon, TextView cardNumberText, View dividerView, CommonToolbarBinding toolbar, TextView termsText) {
      this.root = root;
      this.cardInput = cardFormView;
      this.cardIcon = cardIcon;
      this.cardLabel = cardNumberText;
      this.toolbar = toolbar;
      this.saveText = termsText;
      this.rootView = root;
      // The chained assignment gives cardInput and all four aliases the one cardFormView passed
      // in.
      this.cardMultilineWidget = this.cardWidget = this.paymentView = this.cardInputView = cardFormView;
      // All three image aliases refer to cardIcon.
      this.cardNumberDeleteIv = this.cardNumberActionView = this.ivClear = cardIcon;
      this.paymentAddTv = cardNumberText;
      this.sweepIconsTv = termsText;
      this.shipCheckoutTitle = toolbar;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
