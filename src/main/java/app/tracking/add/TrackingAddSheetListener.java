/*
 * Reacts to the email picker sheet. Choosing to add an email or picking one opens another screen
 * and sets skipNextReport on the activity. On dismissal, a page enter is reported only if the add
 * page is still the top activity and that flag is unset.
 */
package app.tracking.add;

import android.app.Activity;

import com.normebex.shopper.views.account.EmailGrantGuideActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.tracking.email.EmailListActivity;

import app.activity.util.ActivityStack;
import app.tracking.add.model.BindEmailEntity;
import app.tracking.add.sheet.SelectEmailSheetFragment;

public class TrackingAddSheetListener implements SelectEmailSheetFragment.SelectEmailSheetListener {
    public final TrackingAddActivity activity;

    public TrackingAddSheetListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddEmailRequested() {
        activity.skipNextReport = true;
        EmailGrantGuideActivity.start(activity, "tracking_add_activity_select_email_dialog");
    }

    @Override
    public void onEmailSelected(BindEmailEntity entity) {
        activity.skipNextReport = true;
        EmailListActivity.start(activity, entity.getEmailAddress(), entity.getEmailPlatform());
    }

    @Override
    public void onSheetDismissed() {
        Activity current = ActivityStack.currentActivity();
        // The exact class comparison excludes subclasses, and a null current activity reports
        // nothing.
        if (current != null && current.getClass() == TrackingAddActivity.class && !activity.skipNextReport) {
            activity.reportPageEnter();
        }
    }

}
