/*
 * Throttled click listener for the outlook sync row: it dismisses the guide dialog, then reports
 * onOutlookSyncClick to the dialog's callback when one is set.
 */
package app.guide.dialog;

import android.view.View;

import app.base.ui.ThrottledClickListener;

public class GuideOutlookClickListener extends ThrottledClickListener {
  public final GuideLoginDialog dialog;

  public GuideOutlookClickListener(GuideLoginDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onThrottledClick(View v) {
    dialog.dismissAllowingStateLoss();

    // Null when the callback was never set or onDestroyView has already cleared it.
    if (dialog.callback != null) {
      dialog.callback.onOutlookSyncClick();
    }
  }
}
