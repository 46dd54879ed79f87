/*
 * Holds the order details card under a LinearLayout: order and tracking rows, a state row with an
 * icon frame, price and total rows, items, address, notes and extra sections, and two footer rows.
 * The constructor takes thirty-four views and keeps twenty-six including the root. The eight
 * dropped views are orderNumberLabel, trackingValue, itemsLabel, statusImage, priceLabel,
 * priceLabel2, footerText and footerLabel. Only a constructor exists here, so the caller decides
 * which view fills each position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class OrderDetailBinding implements ViewBinding {
   public final LinearLayout root;
   public final RelativeLayout orderRow;
   public final RelativeLayout trackingRow;
   /**
    * Filled from the sixth argument, which comes after trackingRow and trackingValue, not from the
    * label that directly follows orderRow.
    */
   public final TextView orderNumberText;
   public final LinearLayout infoLayout;
   public final TextView infoText;
   public final View dividerView;
   public final View spacerView;
   public final RelativeLayout stateRow;
   public final TextView stateText;
   /**
    * The frame is kept, but statusImage, passed right after it, is not.
    */
   public final FrameLayout iconFrame;
   public final RelativeLayout priceRow;
   public final TextView priceText;
   public final RelativeLayout totalRow;
   public final TextView totalText;
   public final LinearLayout itemsLayout;
   public final TextView itemsText;
   public final LinearLayout addressLayout;
   public final TextView addressText;
   public final TextView phoneText;
   public final LinearLayout notesLayout;
   public final TextView notesText;
   public final LinearLayout extraLayout;
   public final TextView extraText;
   public final RelativeLayout footerRow;
   public final RelativeLayout footerActionRow;

   /**
    * Many neighbouring parameters are TextViews, so position mistakes compile. For example,
    * swapping itemsLabel (twelfth) and stateText (thirteenth) would store the label in stateText.
    * Keep the argument order exactly as declared when adding or removing views.
    */
   public OrderDetailBinding(LinearLayout root, RelativeLayout orderRow, TextView orderNumberLabel, RelativeLayout trackingRow, TextView trackingValue, TextView orderNumberText, LinearLayout infoLayout, TextView infoText, View dividerView, View spacerView, RelativeLayout stateRow, TextView itemsLabel, TextView stateText, FrameLayout iconFrame, ImageView statusImage, RelativeLayout priceRow, TextView priceLabel, TextView priceText, RelativeLayout totalRow, TextView priceLabel2, TextView totalText, LinearLayout itemsLayout, TextView itemsText, LinearLayout addressLayout, TextView addressText, TextView phoneText, LinearLayout notesLayout, TextView notesText, LinearLayout extraLayout, TextView extraText, RelativeLayout footerRow, TextView footerText, RelativeLayout footerActionRow, TextView footerLabel) {
      this.root = root;
      this.orderRow = orderRow;
      this.trackingRow = trackingRow;
      this.orderNumberText = orderNumberText;
      this.infoLayout = infoLayout;
      this.infoText = infoText;
      this.dividerView = dividerView;
      this.spacerView = spacerView;
      this.stateRow = stateRow;
      // Taken from the thirteenth argument; the twelfth, itemsLabel, is dropped.
      this.stateText = stateText;
      this.iconFrame = iconFrame;
      this.priceRow = priceRow;
      this.priceText = priceText;
      this.totalRow = totalRow;
      this.totalText = totalText;
      this.itemsLayout = itemsLayout;
      this.itemsText = itemsText;
      this.addressLayout = addressLayout;
      this.addressText = addressText;
      this.phoneText = phoneText;
      this.notesLayout = notesLayout;
      this.notesText = notesText;
      this.extraLayout = extraLayout;
      this.extraText = extraText;
      this.footerRow = footerRow;
      this.footerActionRow = footerActionRow;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
