package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a shipment card ConstraintLayout with an info layout, two divider views and five text
 * views. The constructor takes thirteen views and keeps nine including the root: spacerTop,
 * spacerBottom, statusLayout and arrowView are dropped.
 */
public final class ShipmentCardBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final LinearLayout infoLayout;
   public final TextView titleText;
   public final View dividerTop;
   public final View dividerBottom;
   public final TextView labelText;
   public final TextView valueText;
   public final TextView statusText;
   public final TextView timeText;

   public ShipmentCardBinding(ConstraintLayout root, View spacerTop, View spacerBottom, ConstraintLayout statusLayout, LinearLayout iconLayout, TextView debugText, View debugText2, View debugText3, TextView debugText4, TextView debugText5, TextView debugText6, TextView debugText7, ImageView arrowView) {
      this.root = root;
      // Parameter names do not describe the roles. debugText becomes titleText, debugText2 and
      // debugText3 become the two dividers, and debugText4 to debugText7 become labelText,
      // valueText, statusText and timeText, in that order.
      this.infoLayout = iconLayout;
      this.titleText = debugText;
      this.dividerTop = debugText2;
      this.dividerBottom = debugText3;
      this.labelText = debugText4;
      this.valueText = debugText5;
      this.statusText = debugText6;
      this.timeText = debugText7;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
