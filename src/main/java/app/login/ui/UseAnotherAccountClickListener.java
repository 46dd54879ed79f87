/*
 * Handler for using another account from the deactivated-account dialog: logs out through the
 * screen's presenter, then logs the click.
 */
package app.login.ui;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class UseAnotherAccountClickListener implements View.OnClickListener {
    public UseAnotherAccountClickListener(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getPresenter().logout();
        // Logged after logout, so an exception in logout skips the event.
        EventTracker.INSTANCE.trackClick("reactive_your_account_dialog_use_another_account_click");
    }

    public final LoginRegisterStateActivity activity;
}
