/*
 * Throttled click handler for the dialog's later option: it dismisses the dialog first and then
 * calls onLater if a listener is set.
 */
package app.login.dialog;

import android.view.View;

import app.base.ui.ThrottledClickListener;

public class LaterClickListener extends ThrottledClickListener {

  public final LoginDialogFragment dialog;

  public LaterClickListener(LoginDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onThrottledClick(View view) {
    dialog.dismissAllowingStateLoss();
    if (dialog.listener != null) {
      dialog.listener.onLater();
    }
  }
}
