/*
 * Inflates the order product item layout and gathers its divider, name, picture, price and
 * quantity views into final fields, failing fast if any of them is absent. inflate is the only
 * entry point. It inflates without attaching, adds the view to the container only on request, then
 * looks up each id in a fixed order. The constructor stores everything except the rounded picture
 * frame, which is checked but not kept, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;
import com.normebex.common.widget.RoundFrameLayout;

public final class BrandBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final View dividerView;
   public final TextView productNameText;
   public final ImageView productImage;
   public final TextView productPriceText;
   public final TextView productQuantityText;

   public BrandBinding(ConstraintLayout root, View divider, TextView productNameText, RoundFrameLayout cardContainer, ImageView productImage, TextView productPriceText, TextView productQuantityText) {
      this.root = root;
      this.dividerView = divider;
      this.productNameText = productNameText;
      this.productImage = productImage;
      this.productPriceText = productPriceText;
      this.productQuantityText = productQuantityText;
   }

   public static BrandBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // Inflating with attachToRoot false makes inflate return the item view itself rather than
      // the container, which the ConstraintLayout cast at the end relies on.
      View rootView = inflater.inflate(R.layout.layout_order_product_item_view, container, false);
      if (attachToParent) {
         // container must be non-null whenever attachToParent is true, because addView is called
         // on it directly.
         container.addView(rootView);
      }

      // id is reassigned before every lookup so that, when one fails, the exception names the
      // first missing view; for example, if product_price_tv is absent the message ends with that
      // resource name.
      int id = R.id.divider_view;
      View divider = rootView.findViewById(id);
      if (divider != null) {
         id = R.id.product_name_tv;
         TextView productNameText = (TextView)rootView.findViewById(id);
         if (productNameText != null) {
            id = R.id.product_pic_fl;
            // The frame must be present for binding to succeed, even though the constructor
            // discards it.
            RoundFrameLayout frameContainer = (RoundFrameLayout)rootView.findViewById(id);
            if (frameContainer != null) {
               id = R.id.product_pic_iv;
               ImageView productImage = (ImageView)rootView.findViewById(id);
               if (productImage != null) {
                  id = R.id.product_price_tv;
                  TextView productPriceText = (TextView)rootView.findViewById(id);
                  if (productPriceText != null) {
                     id = R.id.product_quantity_tv;
                     TextView productQuantityText = (TextView)rootView.findViewById(id);
                     if (productQuantityText != null) {
                        return new BrandBinding((ConstraintLayout)rootView, divider, productNameText, frameContainer, productImage, productPriceText, productQuantityText);
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; id still holds the id of the lookup that
      // failed.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
