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

   public CountryItemBinding(RelativeLayout root, ImageView imageView, View divider, FrameLayout frameLayout, ImageView labelText, TextView imageView2) {
      this.root = root;
      this.arrowRightIv = imageView;
      this.divider = divider;
      this.rightFl = frameLayout;
      // selectedIv takes the ImageView named labelText and titleTv the TextView named imageView2;
      // the types, not the names, show which view each is.
      this.selectedIv = labelText;
      this.titleTv = imageView2;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
