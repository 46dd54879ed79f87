/*
 * Back button handler for the Google login screen. It records "key_google_login_back" first and
 * then finishes the activity, so the event is sent before the screen closes.
 */
package app.main.shopper.views.account;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.account.GoogleLoginActivity;

public final class GoogleLoginBackClickListener implements View.OnClickListener {

  public final GoogleLoginActivity activity;

  @Override
  public final void onClick(View view) {
    final GoogleLoginActivity activity = this.activity;
    EventTracker.INSTANCE.trackElementClick("key_google_login_back");
    activity.finish();
  }

  public GoogleLoginBackClickListener(GoogleLoginActivity activity) {
    this.activity = activity;
  }
}
