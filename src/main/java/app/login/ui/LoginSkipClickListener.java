package app.login.ui;

import android.view.View;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

import app.analytics.EventTracker;

/**
 * Skips login or registration and moves on.
 */
public final class LoginSkipClickListener implements View.OnClickListener {
    public LoginSkipClickListener(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginRegisterStateActivity activity = this.activity;
        // This is set before handleBackPress runs, so the navigation already sees the skip
        // login type.
        activity.loginMode = 5;
        EventTracker.INSTANCE.trackElementClick("login_register_skip");
        activity.handleBackPress();
    }

    public final LoginRegisterStateActivity activity;
}
