/*
 * Holds a LinearLayout root and one title TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView titleText;

   public SimpleTextBinding(LinearLayout root, LinearLayout container, TextView titleText) {
      this.root = root;
      // The container argument is not stored; only titleText is kept.
      this.titleText = titleText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
