/*
 * Adapts an Activity to ActivityHost for showReauthorizeDialog: the activity supplies the dialog
 * context, the liveness check and the launch of grant intents.
 */
package app.account.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.core2.AppUtils;
import app.grant.ActivityHost;

public class GrantActivityCallback implements ActivityHost {
    public final Activity activity;

    public GrantActivityCallback(EmailSyncManager mgr, Activity act) {
        this.activity = act;
    }

    @Override
    public Context getHostContext() {
        return activity;
    }

    @Override
    public boolean isAlive() {
        return AppUtils.isActivityAlive(activity);
    }

    @Override
    public void startActivityForResult(Intent intent, int code) {
        // Grant screens launched through this host return their results to the wrapped activity
        // under request code 4402.
        activity.startActivityForResult(intent, 4402);
    }
}
