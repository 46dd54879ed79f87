/*
 * Binds the empty mailboxes screen: it finds the included header and heading by id and wraps each
 * in its own child binding, so callers reach them as emailTitleTv and emailCategoryTv.
 */
package app.main.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_email_empty_ahthorize: the mailboxes page with no mailbox, the header text and
 * a heading included; a tap anywhere adds a mailbox.
 */
public final class LayoutEmailEmptyAhthorizeBinding implements ViewBinding {
   public final LinearLayout root;
   public final EmailItemTitleTvBinding emailTitleTv;
   public final EmailItemCategoryTvBinding emailCategoryTv;

   private LayoutEmailEmptyAhthorizeBinding(LinearLayout root) {
      this.root = root;
      // Each included view is found under its include id and handed to the child binding's bind,
      // which casts it to a TextView.
      emailTitleTv = EmailItemTitleTvBinding.bind(find(root, R.id.email_title_tv));
      emailCategoryTv = EmailItemCategoryTvBinding.bind(find(root, R.id.email_category_tv));
   }

   private static View find(View rootView, int id) {
      // Shared lookup: a missing id throws NullPointerException naming the resource, so a layout
      // that drifts from this binding fails when the binding is built.
      View view = rootView.findViewById(id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }

   public static LayoutEmailEmptyAhthorizeBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
      View rootView = inflater.inflate(R.layout.layout_email_empty_ahthorize, container, false);
      if (attachToParent) {
         container.addView(rootView);
      }
      return new LayoutEmailEmptyAhthorizeBinding((LinearLayout) rootView);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
