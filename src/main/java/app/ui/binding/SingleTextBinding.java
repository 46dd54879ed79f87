/*
 * Wraps a lone TextView that is itself the layout root and returns it from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * There are no child views, so root is the only field.
 */
public final class SingleTextBinding implements ViewBinding {
   public final TextView root;

   public SingleTextBinding(TextView root) {
      this.root = root;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
