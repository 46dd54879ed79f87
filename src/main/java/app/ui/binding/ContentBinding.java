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
   public final PasswordInputBinding passwordLayout;
   public final SubmitButton loginButton;
   public final TextView resentPasswordTv;
   public final ClickableSpanTextView servicePolicyTv;
   public final TextView titleTv;

   /**
    * Fields are filled by position, not by argument name, so keep the order when reordering.
    */
   public ContentBinding(LinearLayout root, TextView textView, PasswordInputBinding passwordInput, SubmitButton button, TextView textView2, ClickableSpanTextView hintText, TextView footer) {
      this.root = root;
      this.emailAddressTv = textView;
      this.passwordLayout = passwordInput;
      this.loginButton = button;
      // hintText holds textView2, while spanText holds the argument named hintText.
      this.resentPasswordTv = textView2;
      this.servicePolicyTv = hintText;
      this.titleTv = footer;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
