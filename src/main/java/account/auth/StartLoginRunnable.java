/*
 * Builds and launches an authorization request for an activity that is held only weakly. It
 * records the login type on the account, then chooses parameters from
 * EnumUtils.ordinal(loginType). Ordinal 0 adds a Google identity-provider hint, plus Gmail scopes
 * when extras flag "is_checked". Ordinal 1 points the authorization endpoint at the registration
 * page. Ordinal 3 adds a Microsoft hint and its scopes. Every other value, 2 included, builds a
 * plain code request that is launched directly. The account's authServiceConfig must already be
 * set, for example by DiscoverConfigRunnable, because every branch reads it.
 */
package account.auth;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.shipment.AppUtilsKt;
import app.auth.scopes.Scopes;
import support.enums.util.EnumUtils;

/**
 * 开启登陆流程
 *
 */
public final class StartLoginRunnable implements Runnable {

    public final AuthAccountImpl manager;
    /**
     * A weak reference, so a pending run does not keep a destroyed activity alive.
     */
    public final WeakReference<Activity> activityRef;
    public final int loginType;
    public final Bundle extras;

    public StartLoginRunnable(AuthAccountImpl manager, WeakReference<Activity> activityRef, int loginType, Bundle extras) {
        this.manager = manager;
        this.activityRef = activityRef;
        this.loginType = loginType;
        this.extras = extras;
    }

    @Override
    public void run() {
        AuthAccountImpl account = this.manager;
        int loginType = this.loginType;
        Bundle extras = this.extras;
        Activity activity = activityRef.get();

        if (activity == null) {
            // If the activity is gone, nothing happens, and the login type is not recorded either.
            return;
        }
        // Recorded before branching; Code2TokenCallback reads it later for analytics.
        account.loginType = loginType;
        switch (EnumUtils.ordinal(loginType)) {
            case 0:
                // Google登入
                HashMap<String, String> googleParams = new HashMap<>(1);
                googleParams.put("kc_idp_hint", "google");
                // Null extras count as unchecked, so no Gmail scopes are requested.
                boolean bCheckedflag = extras != null && extras.getBoolean("is_checked");
                if (bCheckedflag) {
                    StringBuilder builder = new StringBuilder();
                    for (String scope : Scopes.GMAIL_SCOPES) {
                        // Adds a space before every scope except the first, so a list of "a" and
                        // "b" becomes "a b".
                        if (!TextUtils.isEmpty(builder.toString())) {
                            builder.append(" ");
                        }
                        builder.append(scope);
                    }
                    googleParams.put("additional_scopes", builder.toString());
                }

                account.startAuthorization(activity, extras, googleParams, account.authServiceConfig);
                break;
            case 1:
                // Left empty, so registration carries no identity-provider hint.
                HashMap<String, String> registerParams = new HashMap<>(1);
                /*
                * 跳转到注册界面
                */
                String registerUrl = String.format("%s/auth/realms/%s/protocol/openid-connect/registrations"
                        , AppUtilsKt.getAccountsBaseUrl(), "consumer");
                // Only the authorization endpoint changes; the discovered token endpoint is kept
                // for the code exchange.
                AuthorizationServiceConfiguration regSeviceConfig = new AuthorizationServiceConfiguration(Uri.parse(registerUrl), account.authServiceConfig.tokenEndpoint);
                account.startAuthorization(activity, extras, registerParams, regSeviceConfig);
                break;
            case 3:
                // Microsoft登入
                HashMap<String, String> microsoftParams = new HashMap<>(1);
                microsoftParams.put("kc_idp_hint", "microsoft");
                StringBuilder scopes = new StringBuilder();
                // Joined the same way as the Gmail scopes, but without checking any flag.
                for (String scope : Scopes.MICROSOFT_SCOPES) {
                    if (!TextUtils.isEmpty(scopes.toString())) {
                        scopes.append(" ");
                    }
                    scopes.append(scope);
                }
                microsoftParams.put("additional_scopes", scopes.toString());

                account.startAuthorization(activity, extras, microsoftParams, account.authServiceConfig);
                break;
            default:
                HashMap<String, String> extraParams = new HashMap<>(1);
                // AppAuth's builder takes the configuration, client id, response type and redirect
                // URI, so the configured name is used as the client id.
                AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                        account.authServiceConfig,
                        account.config.name,
                        "code",
                        Uri.parse("sampleapp://tracker.example/auth2redirect"));
                builder.setAdditionalParameters(extraParams);
                AuthorizationRequest authRequest = builder.build();
                // Calls launchAuthIntent directly with the built request, not startAuthorization.
                account.launchAuthIntent(activity, extras, authRequest);
                break;

        }
    }
}
