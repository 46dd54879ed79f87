/*
 * Holds a root that is itself a TextView, plus one more TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
   public final TextView root;
   public final TextView secondText;

   public TwoLabelBinding(TextView root, TextView mainText) {
      this.root = root;
      // The mainText parameter is stored as secondText; the root TextView is the other label.
      this.secondText = mainText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
