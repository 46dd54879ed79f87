/*
 * Holds a footer LinearLayout with two RelativeLayout rows, each paired with an icon. The
 * constructor takes eight views and keeps four besides the root: speedIcon and offerLayout become
 * logoIcon and contentRow, and couponIcon and couponLayout become actionIcon and actionRow. The
 * purchase order text and the middle and order layouts are dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView logoIcon;
   public final RelativeLayout contentRow;
   public final ImageView actionIcon;
   public final RelativeLayout actionRow;

   public FooterBinding(LinearLayout root, TextView purchaseOrderText, ImageView speedIcon, RelativeLayout offerLayout, LinearLayout middleLayout, ImageView couponIcon, RelativeLayout couponLayout, LinearLayout orderLayout) {
      this.root = root;
      this.logoIcon = speedIcon;
      this.contentRow = offerLayout;
      this.actionIcon = couponIcon;
      this.actionRow = couponLayout;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
