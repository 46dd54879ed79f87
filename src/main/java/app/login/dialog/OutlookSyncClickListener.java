/*
 * Throttled click handler for the Outlook sync entry: it dismisses the dialog first and then calls
 * onOutlookSync if a listener is set.
 */
package app.login.dialog;

import android.view.View;

import app.base.ui.ThrottledClickListener;

public class OutlookSyncClickListener extends ThrottledClickListener {

  public final LoginDialogFragment dialog;

  public OutlookSyncClickListener(LoginDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onThrottledClick(View view) {
    dialog.dismissAllowingStateLoss();
    if (dialog.listener != null) {
      dialog.listener.onOutlookSync();
    }
  }
}
