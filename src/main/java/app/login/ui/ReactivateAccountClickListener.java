/*
 * Reactivate button handler for the deactivated-account dialog: asks the screen's presenter to
 * clear the deactivation lock, then logs the click.
 */
package app.login.ui;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class ReactivateAccountClickListener implements View.OnClickListener {
    public ReactivateAccountClickListener(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().clearDeactivateLock();
        // Logged after the presenter call, so an exception there skips the event.
        EventTracker.INSTANCE.trackClick("reactive_your_account_dialog_reactive_click");
    }

    public final LoginRegisterStateActivity activity;
}
