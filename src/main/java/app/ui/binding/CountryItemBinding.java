/*
 * Holds one country list row under a RelativeLayout: title, divider, a right-hand frame, a
 * selected icon and an arrow icon. The constructor stores each argument exactly as given, with no
 * lookup or validation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CountryItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView arrowRightIv;
   public final View divider;
   public final FrameLayout rightFl;
   public final ImageView selectedIv;
   public final TextView titleTv;

   public CountryItemBinding(RelativeLayout root, ImageView arrowRightIv, View divider, FrameLayout rightFl, ImageView selectedIv, TextView titleTv) {
      this.root = root;
      this.arrowRightIv = arrowRightIv;
      this.divider = divider;
      this.rightFl = rightFl;
      this.selectedIv = selectedIv;
      this.titleTv = titleTv;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
