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
        // Extras are built before loginType changes here, unlike the Outlook listeners.
        Bundle bundle = activity.buildLoginExtras();
        EmailSyncManager manager = EmailSyncManager.Holder.INSTANCE;
        // The flag on the shared singleton is set before startLogin, so it is already true when
        // the login flow begins.
        EmailSyncManager.Holder.INSTANCE.googleLoginRequested = true;
        activity.loginType = 1;
        activity.startLogin(bundle);
    }

    public final LoginRegisterStateActivity activity;
}
