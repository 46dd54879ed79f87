/*
 * Wraps a mailboxes-page heading whose layout root is the TextView itself, so binding is a cast
 * with no id lookup.
 */
package app.main.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_email_item_category_tv: a group heading of the mailboxes page (primary or others).
 */
public final class EmailItemCategoryTvBinding implements ViewBinding {
   public final TextView root;

   private EmailItemCategoryTvBinding(TextView root) {
      this.root = root;
   }

   public static EmailItemCategoryTvBinding bind(View rootView) {
      // The cast throws ClassCastException if the view is not a TextView; both inflate and
      // LayoutEmailEmptyAhthorizeBinding go through here.
      return new EmailItemCategoryTvBinding((TextView) rootView);
   }

   public static EmailItemCategoryTvBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // Inflated unattached, so bind gets the heading itself rather than the container it may be
      // added to.
      View rootView = inflater.inflate(R.layout.layout_email_item_category_tv, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      return bind(rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
