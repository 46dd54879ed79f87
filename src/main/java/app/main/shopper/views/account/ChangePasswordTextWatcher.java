/*
 * Watches a password field. During each edit it hides the activity's error tip, and after the edit
 * it asks the activity to recheck the input through the static onPasswordInputChanged.
 */
package app.main.shopper.views.account;

import android.text.Editable;
import android.view.View;

import app.base.ui.text.SimpleTextWatcher;

import com.normebex.shopper.views.account.ChangePasswordActivity;

public class ChangePasswordTextWatcher extends SimpleTextWatcher {

  public final ChangePasswordActivity activity;

  public ChangePasswordTextWatcher(ChangePasswordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    ChangePasswordActivity.onPasswordInputChanged(this.activity);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Hiding the tip on every change means an error shown for the old text disappears as soon as
    // the user types.
    this.activity.errorTipView.setVisibility(View.GONE);
  }
}
