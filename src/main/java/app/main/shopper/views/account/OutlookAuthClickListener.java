/*
 * Starts Outlook authorization from the email grant guide. It shows the activity's progress bar,
 * marks the platform as "outlook" and starts auth through the EmailSyncManager singleton with its
 * Outlook scopes. It then tracks "Email_auth_TV" with the platform as a parameter.
 */
package app.main.shopper.views.account;

import android.view.View;

import app.analytics.EventTracker;
import app.account.state.EmailSyncManager;

import com.normebex.shopper.views.account.EmailGrantGuideActivity;

import java.util.HashMap;

public final class OutlookAuthClickListener implements View.OnClickListener {

  public final EmailGrantGuideActivity activity;

  @Override
  public final void onClick(View it) {
    final EmailGrantGuideActivity activity = this.activity;
    activity.setProgressBarVisible(true);
    // Set on the activity before auth starts, so the value is in place when startOutlookAuth runs.
    activity.authPlatform = "outlook";
    EmailSyncManager manager = EmailSyncManager.SingletonHolder.INSTANCE;
    manager.startOutlookAuth(activity, "", manager.outlookScopes);
    // The manager's attempt counter is reset only after startOutlookAuth returns.
    manager.syncAttempts = 0;
    final HashMap<String, Object> params = new HashMap<>();
    params.put("email_platform", "outlook");
    EventTracker.INSTANCE.trackElementClick("Email_auth_TV", params);
  }

  public OutlookAuthClickListener(EmailGrantGuideActivity activity) {
    this.activity = activity;
  }
}
