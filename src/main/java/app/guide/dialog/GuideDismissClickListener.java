/*
 * Throttled click listener for the guide dialog's later text: it dismisses the dialog, then
 * reports onLaterClick to the dialog's callback when one is set.
 */
package app.guide.dialog;

import android.view.View;

import app.base.ui.ThrottledClickListener;

public class GuideDismissClickListener extends ThrottledClickListener {
  public final GuideLoginDialog dialog;

  public GuideDismissClickListener(GuideLoginDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onThrottledClick(View v) {
    // dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
    // state, where a plain dismiss would throw.
    dialog.dismissAllowingStateLoss();

    // The callback is null if it was never set or once onDestroyView has cleared it.
    if (dialog.callback != null) {
      dialog.callback.onLaterClick();
    }
  }
}
