/*
 * Answers the buttons of the email sync guide dialog, and every button is tracked. The later
 * button does nothing else. The two sync buttons record the chosen source on the activity, show
 * the progress bar and start an account login with the activity's extras.
 */
package app.tracking.add;

import android.os.Bundle;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import account.auth.AccountsService;
import app.account.state.EmailSyncManager;
import app.analytics.EventTracker;
import app.guide.dialog.GuideLoginDialog;

public class TrackingAddGuideCallback implements GuideLoginDialog.GuideDialogCallback {
    public final TrackingAddActivity activity;

    public TrackingAddGuideCallback(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLaterClick() {
        EventTracker.INSTANCE.trackElementClick("2_shipments_added_email_sync_dialog_later_click");
    }

    @Override
    public void onOutlookSyncClick() {
        EventTracker.INSTANCE.trackElementClick("2_shipments_added_email_sync_dialog_outlook_click");
        activity.emailSourceId = "outlook";
        Bundle bundle = activity.getExtrasBundle();
        activity.setProgressBarVisible(true);
        // The activity is registered as the listener before startLogin, so the login result
        // reaches it.
        AccountsService.getInstance().setListener(activity);
        AccountsService.getInstance().startLogin(activity, 4, bundle);
    }

    @Override
    public void onEmailSyncClick() {
        EventTracker.INSTANCE.trackElementClick("2_shipments_added_email_sync_dialog_google_click");
        activity.emailSourceId = "gmail";
        // Only the Gmail path marks EmailSyncManager as authorizing, and it does so before the
        // login starts.
        EmailSyncManager.SingletonHolder.INSTANCE.isAuthorizing = true;
        Bundle bundle = activity.getExtrasBundle();
        activity.setProgressBarVisible(true);
        AccountsService.getInstance().setListener(activity);
        AccountsService.getInstance().startLogin(activity, 1, bundle);
    }

}
