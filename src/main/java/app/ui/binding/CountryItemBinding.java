package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CountryItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView flagIcon;
   public final View divider;
   public final FrameLayout iconFrame;
   public final ImageView arrowIcon;
   public final TextView nameText;

   public CountryItemBinding(RelativeLayout root, ImageView imageView, View divider, FrameLayout frameLayout, ImageView labelText, TextView imageView2) {
      this.root = root;
      this.flagIcon = imageView;
      this.divider = divider;
      this.iconFrame = frameLayout;
      // arrowIcon takes the ImageView named labelText and nameText the TextView named imageView2;
      // the types, not the names, show which view each is.
      this.arrowIcon = labelText;
      this.nameText = imageView2;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
