/*
 * Holds the views of a sign-in form under a LinearLayout: title, email field, a nested password
 * input binding, a submit button, a reset-password text and a clickable-span policy text. Only a
 * constructor exists here, so callers must supply every view; nothing is looked up or checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.span.ClickableSpanTextView;
import com.normebex.common.widget.submit.SubmitButton;

public final class ContentBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView emailAddressTv;
   /**
    * A nested binding rather than a view; its inner views are reached through its own fields.
    */
   public final PasswordInputBinding passwordLayout;
   public final SubmitButton loginButton;
   public final TextView resentPasswordTv;
   public final ClickableSpanTextView servicePolicyTv;
   public final TextView titleTv;

   public ContentBinding(LinearLayout root, TextView emailAddressTv, PasswordInputBinding passwordLayout, SubmitButton loginButton, TextView resentPasswordTv, ClickableSpanTextView servicePolicyTv, TextView titleTv) {
      this.root = root;
      this.emailAddressTv = emailAddressTv;
      this.passwordLayout = passwordLayout;
      this.loginButton = loginButton;
      this.resentPasswordTv = resentPasswordTv;
      this.servicePolicyTv = servicePolicyTv;
      this.titleTv = titleTv;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
