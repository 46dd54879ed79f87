/*
 * Holds a product row under a LinearLayout, with a detail row (name, price, quantity), an action
 * row (arrow and text) and a status strip (icon and text). The constructor takes sixteen views but
 * keeps only thirteen: the second divider, the inner container and the subtitle text are accepted
 * and dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CourierNumberBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView productIcon;
   public final View dividerView;
   public final ImageView arrowIcon;
   public final RelativeLayout actionRow;
   public final TextView actionText;
   public final RelativeLayout detailRow;
   public final TextView nameText;
   public final TextView priceText;
   public final TextView quantityText;
   public final ImageView statusIcon;
   public final LinearLayout statusLayout;
   public final TextView statusText;

   /**
    * Argument order differs from field order: subtitleText sits between actionRow and actionText.
    * Because both are TextViews, swapping them compiles and silently puts the subtitle view into
    * actionText.
    */
   public CourierNumberBinding(LinearLayout root, ImageView productIcon, View dividerView, View divider2, LinearLayout container, ImageView arrowIcon, RelativeLayout actionRow, TextView subtitleText, TextView actionText, RelativeLayout detailRow, TextView nameText, TextView priceText, TextView quantityText, ImageView statusIcon, LinearLayout statusLayout, TextView statusText) {
      this.root = root;
      this.productIcon = productIcon;
      this.dividerView = dividerView;
      this.arrowIcon = arrowIcon;
      this.actionRow = actionRow;
      this.actionText = actionText;
      this.detailRow = detailRow;
      this.nameText = nameText;
      this.priceText = priceText;
      this.quantityText = quantityText;
      this.statusIcon = statusIcon;
      this.statusLayout = statusLayout;
      this.statusText = statusText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
