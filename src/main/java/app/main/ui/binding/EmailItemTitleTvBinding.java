/*
 * Wraps the mailboxes page's header text; the layout's root is a single TextView, which bind casts
 * and keeps.
 */
package app.main.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_email_item_title_tv: the mailboxes page's header text (a link to the forward address).
 */
public final class EmailItemTitleTvBinding implements ViewBinding {
   public final TextView root;

   private EmailItemTitleTvBinding(TextView root) {
      this.root = root;
   }

   public static EmailItemTitleTvBinding bind(View rootView) {
      // Called by inflate below and on an included view by LayoutEmailEmptyAhthorizeBinding; a
      // view that is not a TextView throws ClassCastException.
      return new EmailItemTitleTvBinding((TextView) rootView);
   }

   public static EmailItemTitleTvBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      // With attachToParent true the view is added to container, which then must not be null.
      View rootView = inflater.inflate(R.layout.layout_email_item_title_tv, container, false);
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
