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
   public final TextView orderNumberText;
   public final LinearLayout infoLayout;
   public final TextView infoText;
   public final View dividerView;
   public final View spacerView;
   public final RelativeLayout stateRow;
   public final TextView stateText;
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
    * Takes thirty-four arguments but keeps twenty-six fields. orderNumberLabel, trackingValue,
    * itemsLabel, statusImage, priceLabel, priceLabel2, footerText and footerLabel are not stored.
    */
   public OrderDetailBinding(LinearLayout root, RelativeLayout orderRow, TextView orderNumberLabel, RelativeLayout trackingRow, TextView trackingValue, TextView orderNumberText, LinearLayout itemsLayout, TextView itemsText, View divider, View spacer, RelativeLayout statusRow, TextView itemsLabel, TextView priceText, FrameLayout statusImageFrame, ImageView statusImage, RelativeLayout priceRow, TextView priceLabel, TextView priceValue, RelativeLayout priceRow2, TextView priceLabel2, TextView priceValue2, LinearLayout addressRow, TextView addressLabel, LinearLayout addressRow2, TextView addressValue, TextView phoneText, LinearLayout addressRow3, TextView addressValue2, LinearLayout addressRow4, TextView addressValue3, RelativeLayout footerTextRow, TextView footerText, RelativeLayout footerButtonRow, TextView footerLabel) {
      this.root = root;
      this.orderRow = orderRow;
      this.trackingRow = trackingRow;
      this.orderNumberText = orderNumberText;
      // Field and argument names diverge from here: infoLayout and infoText take itemsLayout and
      // itemsText, while the itemsLayout field later takes addressRow.
      this.infoLayout = itemsLayout;
      this.infoText = itemsText;
      this.dividerView = divider;
      this.spacerView = spacer;
      this.stateRow = statusRow;
      // stateText is set from the priceText argument, and the priceText field from priceValue.
      this.stateText = priceText;
      this.iconFrame = statusImageFrame;
      this.priceRow = priceRow;
      this.priceText = priceValue;
      this.totalRow = priceRow2;
      this.totalText = priceValue2;
      // The four address rows map, in order, to itemsLayout, addressLayout, notesLayout and
      // extraLayout.
      this.itemsLayout = addressRow;
      this.itemsText = addressLabel;
      this.addressLayout = addressRow2;
      this.addressText = addressValue;
      this.phoneText = phoneText;
      this.notesLayout = addressRow3;
      this.notesText = addressValue2;
      this.extraLayout = addressRow4;
      this.extraText = addressValue3;
      this.footerRow = footerTextRow;
      this.footerActionRow = footerButtonRow;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
