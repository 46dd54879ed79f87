/*
 * Inflates the contact list's header row and wraps its FrameLayout root; the binding exposes no
 * child views, only the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_contact_header_item. Courier contact list: the header row.
 */
public final class ContactHeaderBinding implements ViewBinding {
   public final FrameLayout root;

   private ContactHeaderBinding(FrameLayout root) {
      this.root = root;
   }

   public static ContactHeaderBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.layout_contact_header_item, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new ContactHeaderBinding((FrameLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
