/*
 * Back button handler for the change password screen. It records the "key_change_password_back"
 * element click and then finishes the activity, so the event is sent before the screen closes.
 */
package app.main.shopper.views.account;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.account.ChangePasswordActivity;

public final class ChangePasswordBackClickListener implements View.OnClickListener {

  public final ChangePasswordActivity activity;

  @Override
  public final void onClick(View view) {
    final ChangePasswordActivity activity = this.activity;
    EventTracker.INSTANCE.trackElementClick("key_change_password_back");
    activity.finish();
  }

  public ChangePasswordBackClickListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }
}
