/*
 * Back button handler for the delete account screen. It records "account_delete_back_click" first
 * and then finishes the activity, so the event is sent before the screen closes.
 */
package app.main.shopper.views.account;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.account.DeleteAccountActivity;

public final class DeleteAccountBackClickListener implements View.OnClickListener {

  public final DeleteAccountActivity activity;

  @Override
  public final void onClick(View view) {
    final DeleteAccountActivity activity = this.activity;
    EventTracker.INSTANCE.trackElementClick("account_delete_back_click");
    activity.finish();
  }

  public DeleteAccountBackClickListener(DeleteAccountActivity activity) {
    this.activity = activity;
  }
}
