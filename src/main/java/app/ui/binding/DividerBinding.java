/*
 * Inflates the contact list's divider row and wraps its root as a plain View, so unlike the
 * sibling row bindings no cast on the root's type can fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_contact_divider_item. Courier contact list: the divider row.
 */
public final class DividerBinding implements ViewBinding {
   public final View root;

   private DividerBinding(View root) {
      this.root = root;
   }

   public static DividerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.layout_contact_divider_item, container, false);
      // Attaching is done here by hand, so a null container with attachToParent true throws.
      if (attachToParent) {
         container.addView(rootView);
      }
      return new DividerBinding(rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
