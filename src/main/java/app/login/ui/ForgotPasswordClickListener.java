/*
 * Opens the password-reset page from the native login screen: it logs the click, builds the reset
 * URL from an environment-dependent base plus the auth account's config name as the client_id
 * value, then hands it to a VIEW intent.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import account.auth.AccountsService;
import account.auth.AuthAccountImpl;

import app.analytics.EventTracker;
import app.shipment.AppUtilsKt;
import app.util.strings.StringUtils;

import com.normebex.shopper.views.login.NativeLoginActivity;
import com.normebex.shopper.views.web.WebViewActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public ForgotPasswordClickListener(NativeLoginActivity nativeLoginActivity) {
        this.activity = nativeLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        EventTracker.INSTANCE.trackElementClick("native_login_forgot_password_click");
        // The cast requires AccountsService.getInstance to return an AuthAccountImpl; any other
        // type throws ClassCastException before a URL exists.
        AuthAccountImpl account = (AuthAccountImpl) AccountsService.getInstance();
        // Of the four bases the first two and the last two are equal, so only two hosts can
        // result; the config name is appended as is, so a name shop gives client_id=shop.
        String url = StringUtils.newBuilderString(AppUtilsKt.pickByEnvironment("https://accounts.auth-staging.example/auth/realms/consumer/login-actions/reset-credentials?client_id=",
                "https://accounts.auth-staging.example/auth/realms/consumer/login-actions/reset-credentials?client_id=",
                "https://accounts.auth.example/auth/realms/consumer/login-actions/reset-credentials?client_id=",
                "https://accounts.auth.example/auth/realms/consumer/login-actions/reset-credentials?client_id="))
                .append(account.config.name).toString();
        // Prefer an external browser, fall back to the in-app web view
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            WebViewActivity.startWithTitle(activity, url, "");
        }
    }

    public final NativeLoginActivity activity;
}
