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
    * Sixteen arguments but thirteen fields: divider2, container and subtitleText are dropped.
    */
   public CourierNumberBinding(LinearLayout root, ImageView imageView, View divider, View divider2, LinearLayout container, ImageView imageView2, RelativeLayout recyclerView, TextView subtitleText, TextView menuText, RelativeLayout selectLayout, TextView errorText, TextView nameText, TextView limitText, ImageView optionIcon, LinearLayout actionRow, TextView hintText) {
      this.root = root;
      this.productIcon = imageView;
      this.dividerView = divider;
      this.arrowIcon = imageView2;
      this.actionRow = recyclerView;
      this.actionText = menuText;
      this.detailRow = selectLayout;
      // Names shift here: nameText takes errorText and priceText takes nameText. The actionRow
      // argument ends up in statusLayout, not in the actionRow field.
      this.nameText = errorText;
      this.priceText = nameText;
      this.quantityText = limitText;
      this.statusIcon = optionIcon;
      this.statusLayout = actionRow;
      this.statusText = hintText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
