package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.span.ClickableSpanTextView;
import com.normebex.common.widget.submit.SubmitButton;

public final class ContentBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView titleText;
   public final PasswordInputBinding passwordInput;
   public final SubmitButton submitButton;
   public final TextView hintText;
   public final ClickableSpanTextView spanText;
   public final TextView footerText;

   /**
    * Fields are filled by position, not by argument name, so keep the order when reordering.
    */
   public ContentBinding(LinearLayout root, TextView textView, PasswordInputBinding passwordInput, SubmitButton button, TextView textView2, ClickableSpanTextView hintText, TextView footer) {
      this.root = root;
      this.titleText = textView;
      this.passwordInput = passwordInput;
      this.submitButton = button;
      // hintText holds textView2, while spanText holds the argument named hintText.
      this.hintText = textView2;
      this.spanText = hintText;
      this.footerText = footer;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
