/*
 * Close button handler for the code entry screen. It records "account_enter_code_close_click"
 * first and then finishes the activity, so the event is sent before the screen closes.
 */
package app.main.shopper.views.account;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.account.EnterCodeActivity;

public final class EnterCodeCloseClickListener implements View.OnClickListener {

  public final EnterCodeActivity activity;

  @Override
  public final void onClick(View view) {
    EnterCodeActivity activity = this.activity;
    EventTracker.INSTANCE.trackElementClick("account_enter_code_close_click");
    activity.finish();
  }

  public EnterCodeCloseClickListener(EnterCodeActivity activity) {
    this.activity = activity;
  }
}
