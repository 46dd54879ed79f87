/*
 * Starts the Outlook login from the login/register screen: logs the click, then restarts
 * auto-login with the screen's extras bundle.
 */
package app.login.ui;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class OutlookLoginClickListener implements View.OnClickListener {
    public OutlookLoginClickListener(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginRegisterStateActivity activity = this.activity;
        // Uses trackClick, where the Google login listener uses trackElementClick.
        EventTracker.INSTANCE.trackClick("login_register_outlook_click");
        // loginMode is set before getLoginBundle, so the extras are built with it in place.
        activity.loginMode = 4;
        activity.startAutoLogin(activity.getLoginBundle());
    }

    public final LoginRegisterStateActivity activity;
}
