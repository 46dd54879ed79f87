/*
 * Handles the copy-from-emails button, with clicks throttled by its base class. Every click is
 * tracked, then the path depends on AccountManager.isLoggedIn(). When it returns true, a
 * GuideLoginDialog offers email sync. Otherwise the presenter's bound email list chooses between
 * the grant guide, one mailbox's list or a picker sheet. Both dialogs are cached on the activity,
 * so repeated clicks reuse one instance.
 */
package app.tracking.add;

import android.view.View;

import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.shopper.views.account.EmailGrantGuideActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.email.EmailListActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.util.HashMap;
import java.util.List;

import app.analytics.EventTracker;
import app.base.ui.ThrottledClickListener;
import app.feature.AccountManager;
import app.guide.dialog.GuideLoginDialog;
import app.tracking.add.sheet.SelectEmailSheetFragment;

public class CopyNumberClickListener extends ThrottledClickListener {
    public final TrackingAddActivity activity;

    public CopyNumberClickListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        EventTracker.INSTANCE.trackElementClick("copy_tracking_number_from_emails_click");
        if (AccountManager.isLoggedIn()) {
            // The dialog is created once and stored on the activity, and TrackingAddGuideCallback
            // answers its buttons.
            if (activity.notificationHelper == null) {
                activity.notificationHelper = new GuideLoginDialog();
                activity.notificationHelper.callback = new TrackingAddGuideCallback(activity);
            }
            // The dialog is skipped while it is already added or visible, so a second click cannot
            // show it twice. setCancelable(false) leaves the dialog's own buttons as the only way
            // to close it.
            if (!activity.notificationHelper.isVisible() && !activity.notificationHelper.isAdded()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("popup_scene", "copy_from_email_sync");
                EventTracker.INSTANCE.trackImpression("2_shipments_added_email_sync_dialog_impr", params);
                activity.notificationHelper.setCancelable(false);
                activity.notificationHelper.show(activity.getSupportFragmentManager(), "guide_login");
            }
        } else {
            List<EmailDetailData> emailList = ((TrackingAddPresenter) activity.presenter).emailList;
            // Zero bound emails opens the grant guide, exactly one opens that mailbox directly,
            // and two or more open the picker sheet.
            switch (emailList.size()) {
                case 0:
                    EmailGrantGuideActivity.start(activity, "tracking_add_page");
                    break;
                case 1:
                    EmailDetailData data = emailList.get(0);
                    EmailListActivity.start(activity, data.getEmailAddress(), data.getEmailPlatform());
                    break;
                default:
                    if (activity.selectEmailDialog == null) {
                        activity.selectEmailDialog = new SelectEmailSheetFragment();
                        activity.selectEmailDialog.setListener(new TrackingAddSheetListener(activity));
                    }
                    if (activity.selectEmailDialog != null && !activity.selectEmailDialog.isAdded() && !activity.selectEmailDialog.isVisible()) {
                        // A page leave is reported before the sheet covers the page, and
                        // TrackingAddSheetListener reports the matching page enter when the sheet
                        // is dismissed.
                        activity.reportPageLeave();
                        activity.selectEmailDialog.show(activity.getSupportFragmentManager(), "SelectEmailSheetFragment");
                    }
            }
        }
    }
}
