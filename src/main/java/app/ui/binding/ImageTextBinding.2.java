package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView iconView;
   public final TextView titleText;

   /**
    * Six views are accepted, but only the first ImageView and the last TextView are kept.
    * closeBtn, slopView and smallTextView are dropped.
    */
   public ImageTextBinding(RelativeLayout root, ImageView touchingView, TextView closeBtn, ImageView slopView, TextView smallTextView, TextView textView) {
      this.root = root;
      this.iconView = touchingView;
      this.titleText = textView;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
