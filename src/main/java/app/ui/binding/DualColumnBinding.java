/*
 * Holds a LinearLayout root, an inner column LinearLayout and one value TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualColumnBinding implements ViewBinding {
   public final LinearLayout root;
   public final LinearLayout columnLayout;
   public final TextView valueText;

   public DualColumnBinding(LinearLayout root, LinearLayout titleText, TextView subText) {
      this.root = root;
      // Parameter names do not match the fields: titleText, which is a LinearLayout, becomes
      // columnLayout, and subText becomes valueText.
      this.columnLayout = titleText;
      this.valueText = subText;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
