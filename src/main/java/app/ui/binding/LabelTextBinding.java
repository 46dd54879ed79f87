/*
 * Holds a LinearLayout and its one label TextView, both stored as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelTextBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView labelText;

   public LabelTextBinding(LinearLayout root, TextView labelView) {
      this.root = root;
      // labelView is stored under the name labelText.
      this.labelText = labelView;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
