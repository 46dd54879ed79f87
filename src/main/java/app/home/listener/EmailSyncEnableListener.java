/*
 * Dialog button listener that opens the email grant guide from the home activity with source
 * home_page, then reports the enable click through the home presenter.
 */
package app.home.listener;

import android.content.DialogInterface;

import com.normebex.common.mvp.base.abs.AbsMvpActivity;
import com.normebex.shopper.views.account.EmailGrantGuideActivity;
import com.normebex.shopper.views.home.HomeActivity;

import java.util.Objects;

public final class EmailSyncEnableListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AbsMvpActivity mvpActivity = this.activity;
        // Throws NullPointerException if the listener was built with a null activity, before
        // anything is started.
        Objects.requireNonNull(mvpActivity);
        EmailGrantGuideActivity.start(mvpActivity, "home_page");
        // Reported after the start call, so no click is recorded if starting the guide throws.
        this.activity.presenter.onTrackElementClick("email_sync_dialog_enable_click");
    }

    public EmailSyncEnableListener(HomeActivity activity) {
        this.activity = activity;
    }
}
