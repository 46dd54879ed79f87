/*
 * Handles the dialog's update button: it dismisses the dialog, sends the user to the app store
 * through AppUpdateChecker for the captured activity, and then records an update-click event.
 */
package app.update;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public UpdateClickListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int param){
        dialog.dismiss();
        AppUpdateChecker.openAppStore(activity);
        EventTracker.INSTANCE.trackElementClick("new_version_dialog_update_click");
    }
}
