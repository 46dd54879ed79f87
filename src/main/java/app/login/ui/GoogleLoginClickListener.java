package app.login.ui;

import android.os.Bundle;
import android.view.View;

import app.account.state.EmailSyncManager;
import app.analytics.EventTracker;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

/**
 * Starts Google login.
 */
public final class GoogleLoginClickListener implements View.OnClickListener {
    public GoogleLoginClickListener(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginRegisterStateActivity activity = this.activity;
        EventTracker.INSTANCE.trackElementClick("login_register_google_login");
        // Extras are built before loginMode changes here, unlike the Outlook listeners.
        Bundle bundle = activity.getLoginBundle();
        // The flag on the shared singleton is set before startAutoLogin, so it is already true when
        // the login flow begins.
        EmailSyncManager.SingletonHolder.INSTANCE.isAuthorizing = true;
        activity.loginMode = 1;
        activity.startAutoLogin(bundle);
    }

    public final LoginRegisterStateActivity activity;
}
