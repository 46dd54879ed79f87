/*
 * Inflates the mailboxes page's add-mailbox row and finds its second text once, failing as soon as
 * the row is built if the layout lacks it, so callers can use secondText without null checks.
 */
package app.main.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_email_item_add_new_tv: the mailboxes page's last row, whose second text adds
 * a mailbox.
 */
public final class EmailItemAddNewTvBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView secondText;

   private EmailItemAddNewTvBinding(LinearLayout root) {
      this.root = root;
      secondText = root.findViewById(R.id.second_text);
      // A layout without R.id.second_text fails here, with the resource's name in the message,
      // rather than later at first use.
      if (secondText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.second_text)));
      }
   }

   public static EmailItemAddNewTvBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // The row is inflated unattached and added afterwards, so the returned view is always the
      // row itself; passing attachToParent true needs a non-null container.
      View rootView = inflater.inflate(R.layout.layout_email_item_add_new_tv, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      return new EmailItemAddNewTvBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
