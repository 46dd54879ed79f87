/*
 * Holds a FrameLayout header with a title, a button layout and the button's text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
   public final FrameLayout root;
   public final TextView titleText;
   public final LinearLayout contentLayout;
   public final TextView actionText;

   public ListHeaderBinding(FrameLayout root, TextView titleText, TextView countText, LinearLayout buttonLayout, TextView buttonText) {
      this.root = root;
      this.titleText = titleText;
      // countText is accepted but not stored; buttonLayout and buttonText are kept as
      // contentLayout and actionText.
      this.contentLayout = buttonLayout;
      this.actionText = buttonText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
