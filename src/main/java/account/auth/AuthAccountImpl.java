/*
 * Runs an OpenID Connect login through AppAuth on a background handler thread and keeps the
 * resulting tokens in the shared AuthStateManager singleton. Work that must happen in order, such
 * as setting up the endpoint configuration and starting a login, is posted to that one handler.
 * launchAuthIntent opens the authorization request in a browser for result, and onActivityResult
 * passes the result to a scheduled task. handleTokenResponse wraps tokens from a backend response
 * into an AppAuth token response and reports the outcome on the UI thread. authServiceConfig must
 * be set before handleTokenResponse runs, or the login is reported as failed.
 */
package account.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.util.helper.AppHelper;
import app.core2.AppUtils;
import app.task.TaskBuilder;
import app.error.CrashReporter;
import app.log.Logger;
import app.util2.App;
import app.util2.ThreadUtils;
import app.util2.ViewUtils;
import app.activity.util.ShipmentHelper;
import app.shipment.AppUtilsKt;
import app.analytics.EventTracker;
import app.testconfig.TestConfigState;

import com.normebex.framework.http.data.account.AccountTokenData;
import com.normebex.framework.http.retrofits.Repo;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import com.blankj.utilcode.util.ReflectUtils;

public class AuthAccountImpl extends AccountsService {
    public final TrackerConfig config;

    /**
     * Days of refresh-token validity used by handleTokenResponse to compute the stored expiry;
     * zero makes the expiry equal the refresh token's issued-at value.
     */
    public long refreshTokenDays;
    /**
     * Backed by a single looper, so posted runnables run one at a time in posting order.
     */
    public final Handler handler;
    /**
     * May be null; launchAuthIntent reads this field, not a parameter, when reporting a start
     * error.
     */
    public LoginCallback callback;

    /**
     * Volatile because initAuthService can replace these references from the handler thread or the
     * caller's thread.
     */
    public volatile AuthorizationService authService;
    public volatile AuthorizationServiceConfiguration authServiceConfig;
    /**
     * notifyLoginFailed reports whether this equals 1 to the tracker.
     */
    public int loginType;

    public AuthAccountImpl(TrackerConfig config) {
        this.config = config;

        // Each instance starts its own thread.
        HandlerThread thread = new HandlerThread("contoso-accounts-handler-thread");
        thread.start();
        handler = new Handler(thread.getLooper());

        // Overridable call from the constructor: a subclass override runs before the subclass
        // constructor body.
        initServiceConfig();
    }

    @Override
    public String getServiceName() {
        AuthState authState = AuthStateManager.SingletonHolder.INSTANCE.getAuthState();
        // A test token is returned only in debug mode; otherwise a test token yields null instead
        // of falling back to the stored AuthState token.
        return TestConfigState.hasAccessToken() ? (CrashReporter.debugMode ? TestConfigState.accessToken : null) : authState.getAccessToken();
    }

    @Override
    public String getAuthTag() {
        // Never returns null: a missing config or empty name gives "".
        return config == null ? "" : ViewUtils.defaultIfEmpty(config.name, "");
    }

    @Override
    public void startLogin(Activity activity, int loginType, Bundle state) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        // Both tasks go through the same handler, so a configuration task posted here runs before
        // the login runnable.
        if (authServiceConfig == null) {
            initServiceConfig();
        }

        handler.post(new StartLoginRunnable(this, activityRef, loginType, state));
    }

    @Override
    public void logout(Context context, String logoutUrl) {
        if (authService == null) {
            initAuthService();
        }
        //如果有其他的浏览器入口，则直接使用；如果没有，则使用自身的webview做为登录入口入口
        if (context != null && authService != null && !TextUtils.isEmpty(logoutUrl)) {
            // No browser was matched when the service was built, so build it again to retry
            // matching.
            if (authService.getBrowserDescriptor() == null) {
                initAuthService();
            }
            BrowserDescriptor checkBrowser = authService.getBrowserDescriptor();

            // Probe whether the chosen browser still handles VIEW intents; if not, rebuild the
            // service so another browser is matched.
            if (checkBrowser != null && checkBrowser.packageName != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(checkBrowser.packageName);
                intent.setData(Uri.parse("http://www.baidu.com"));
                if (!AppUtils.isIntentHandledBy(intent, checkBrowser.packageName)) {
                    // 恢复关联
                    initAuthService();
                }
            }
            // Read again because initAuthService may have replaced authService above.
            BrowserDescriptor browser = authService.getBrowserDescriptor();
            if (browser != null && browser.packageName != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(browser.packageName);
                intent.setData(Uri.parse(logoutUrl));
                if (AppUtils.isIntentHandledBy(intent, browser.packageName)) {
                    intent.setPackage(browser.packageName);
                    try {
                        context.startActivity(intent);
                    } catch (Throwable error) {
                        Logger.logFatal(error);
                    }
                    // Returns even when startActivity throws, so the web view fallback below runs
                    // only when no usable browser handles the intent.
                    return;
                }
            }
            // Fallback: calls the static start method of the in-app web view activity by
            // reflection.
            ReflectUtils.reflect("com.normebex.shopper.views.web.TrackingWebViewActivity").method("start", context, logoutUrl);
        }
    }

    @Override
    public boolean isLoggedIn() {
        String token = AppHelper.getToken();
        long exp = AppHelper.getLongClaim(token, "exp");
        // exp is in seconds and is scaled to milliseconds; for exp = 1000 this returns true once
        // the clock passes 1,000,000 ms.
        return System.currentTimeMillis() > (exp * 1000);
    }

    @Override
    public boolean isEnabled() {
        AuthState authState = AuthStateManager.SingletonHolder.INSTANCE.getAuthState();
        // A test token enables the account whatever the debug mode, unlike getServiceName.
        if (TestConfigState.hasAccessToken()) {
            return true;
        }
        // An empty token counts as needing a refresh, so isEnabled returns false.
        boolean needsTokenRefresh = TextUtils.isEmpty(authState.getAccessToken());
        if (!needsTokenRefresh) {
            synchronized (authState) {
                synchronized (authState) {
                    // With no expiration time, a refresh is needed only when the token is null,
                    // which the check above already excludes. Example: expiry at now + 30 s is
                    // within the 60 s margin, so isEnabled returns false.
                    try {
                        // 过期前一分钟即视为需要刷新
                        needsTokenRefresh = authState.getAccessTokenExpirationTime() == null ? authState.getAccessToken() == null : authState.getAccessTokenExpirationTime() <= (System.currentTimeMillis() + (60 * 1000L));
                    } catch (Throwable th) {
                        Logger.logFatal(th);
                    }
                }
            }

            if (needsTokenRefresh) {
                Logger.logValueD("Fabrikam", "the users access token needs to refresh");
            }
        }
        return !needsTokenRefresh;
    }

    @Override
    public boolean isSupported() {
        // 是否为匿名账户
        boolean noLoggedIn = TextUtils.isEmpty(getServiceName());
        // True only when there is no access token but an anonymous account token exists.
        return noLoggedIn && !TextUtils.isEmpty(ShipmentHelper.getAnonymousAccountToken());
    }

    @Override
    public boolean isBusy() {

        // Reads the app_slug claim from the global service instance's token, not necessarily this
        // one's, and compares it with a fixed value, ignoring case.
        return ViewUtils.isSameIgnoreCase(AppHelper.getStringClaim(AccountsService.getInstance().getServiceName(), "app_slug"), "google");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is processed in a task at priority 0 rather than inline in the activity
        // callback.
        TaskBuilder task = TaskBuilder.create(new AuthResultTask(this, "ContosoAccountImpl-onActivityResult", resultCode, data));
        task.priorityLevel = 0;
        task.schedule();
    }


    public AuthorizationServiceConfiguration createServiceConfig() {
        // Both endpoints share the accounts base URL and the fixed realm, e.g.
        // {base}/auth/realms/consumer/protocol/openid-connect/token.
        return new AuthorizationServiceConfiguration(Uri.parse(String.format("%s/auth/realms/%s/protocol/openid-connect/auth", AppUtilsKt.getAccountsBaseUrl(), "consumer")), Uri.parse(String.format("%s/auth/realms/%s/protocol/openid-connect/token", AppUtilsKt.getAccountsBaseUrl(), "consumer")));
    }

    /**
     * config.name is the client id, the response type is an authorization code, and params become
     * extra query parameters. The AppAuth builder also creates the PKCE code verifier that
     * handleTokenResponse later reads back.
     */
    public final void startAuthorization(Activity activity, Bundle state, HashMap<String, String> params, AuthorizationServiceConfiguration serviceConfig) {
        AuthorizationRequest.Builder requestBuilder = new AuthorizationRequest.Builder(
                serviceConfig,
                config.name,
                "code",
                Uri.parse("contoso://fabrikam.example/auth2redirect")
        );
        requestBuilder.setAdditionalParameters(params);
        launchAuthIntent(activity, state, requestBuilder.build());
    }

    public void initAuthService() {
        Context applicationContext = App.instance.getApplicationContext();
        AuthorizationService previous = authService;
        // Dispose the old service so the resources it holds are released before it is replaced.
        if (previous != null) {
            previous.dispose();
        }
        authService = new AuthorizationService(applicationContext, new AppAuthConfiguration.Builder()
                .setBrowserMatcher(AnyBrowserMatcher.INSTANCE)
                .setConnectionBuilder(DefaultConnectionBuilder.INSTANCE)
                .build());
    }


    public final void launchAuthIntent(Activity activity, Bundle state, AuthorizationRequest authRequest) {
        if (authService == null) {
            initAuthService();
        }
        // Same browser probe as in logout, here with the request URI as data.
        BrowserDescriptor checkBrowser = authService.getBrowserDescriptor();
        if (checkBrowser != null && checkBrowser.packageName != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage(checkBrowser.packageName);
            intent.setData(authRequest.toUri());
            if (!AppUtils.isIntentHandledBy(intent, checkBrowser.packageName)) {
                // 恢复关联
                initAuthService();
            }
        }
        Intent intent;

        try {
            // If the intent cannot be built, the failure is reported through the callback field
            // and nothing is launched.
            intent = authService.getAuthorizationRequestIntent(authRequest);
        } catch (Exception e) {
            Logger.logFatal(e);
            LoginCallback currentCallback = callback;
            if (currentCallback != null) {
                currentCallback.onStartError();
            }
            return;
        }
        // Carries the caller's state as extras on the authorization intent.
        if (state != null) {
            intent.putExtras(state);
        }
        Logger.logKVpairsD("start AppAuth", new Logger.KeyValue[]{
                new Logger.KeyValue("request", authRequest.toUri().toString()),
                new Logger.KeyValue("params", intent.getExtras())
        });
        // The result arrives with request code 2019 and must be routed to onActivityResult.
        activity.startActivityForResult(intent, 2019);
    }

    /**
     * Static, taking the account explicitly. Every return path calls notifyLoginFailed or
     * notifyLoginSucceeded exactly once, so the callback is notified once per call unless an
     * exception escapes.
     */
    public static void handleTokenResponse(AuthAccountImpl account, Repo body, boolean track, LoginCallback callback) {
        final String SNAKE_TAG = "readyUpdateTokenResponse：";
        AccountTokenData accountTokenData = (AccountTokenData) body.data;
        if (accountTokenData == null) {
            Logger.logValueW("Fabrikam", "accountTokenData is null!!!");
            account.notifyLoginFailed(track, callback);
            return;
        }
        AccountTokenData.TokenData tokenData = accountTokenData.getToken();
        if (tokenData == null) {
            Logger.logValueW("Fabrikam", "tokenData is null!!!");
            account.notifyLoginFailed(track, callback);
            return;
        }
        AuthStateManager authStateManager = AuthStateManager.SingletonHolder.INSTANCE;
        // The code, PKCE verifier, client id and redirect URI come from the last browser
        // authorization stored in AuthState; without one, login fails.
        AuthorizationResponse authorizationResponse = authStateManager.getAuthState().getLastAuthorizationResponse();
        if (authorizationResponse == null) {
            Logger.logValueI("readyUpdateTokenResponse authorizationResponse is null ");
            account.notifyLoginFailed(track, callback);
            return;
        }
        String code = authorizationResponse.authorizationCode;
        AuthorizationRequest authRequest = authorizationResponse.request;
        String codeVerifier = authRequest.codeVerifier;
        String clientId = authRequest.clientId;
        String redirectUrl = authRequest.redirectUri.toString();
        Logger.logKVpairsD(SNAKE_TAG, new Logger.KeyValue[]{
                new Logger.KeyValue("clientId", clientId),
                new Logger.KeyValue("redirectUrl", redirectUrl)
        });

        String accessToken = tokenData.getAccessToken();
        String refreshToken = tokenData.getRefreshToken();
        String scope = tokenData.getScope();
        String tokenType = tokenData.getTokenType();
        // Both the access token and the refresh token are required; scope and token type may be
        // empty.
        if (!ViewUtils.allNotEmpty(accessToken, refreshToken)) {
            Logger.logError("readyUpdateTokenResponse -- accessToken, refreshToken has invalid");
            account.notifyLoginFailed(track, callback);
            return;
        }
        if (account.authServiceConfig == null) {
            Logger.logError("mAuthServiceConfig is null !!");
            account.notifyLoginFailed(track, callback);
            return;
        }
        Logger.logKVpairsD("read id token successful.", new Logger.KeyValue[0]);

        // 用接口返回的令牌构造刷新请求，并更新授权状态
        // The builders check the client id, code, verifier, redirect scheme and tokens, and split
        // the scope on runs of spaces, so "openid  profile" gives two entries.
        AuthorizationServiceConfiguration serviceConfig = account.authServiceConfig;
        Objects.requireNonNull(serviceConfig);
        TokenRequest tokenRequest = new TokenRequest.Builder(serviceConfig, clientId)
                .setGrantType("refresh_token")
                .setRedirectUri(Uri.parse(redirectUrl))
                .setScope(TextUtils.isEmpty(scope) ? null : scope)
                .setAuthorizationCode(code)
                .setRefreshToken(refreshToken)
                .setCodeVerifier(codeVerifier)
                .setAdditionalParameters(Collections.unmodifiableMap(new LinkedHashMap<String, String>()))
                .build();

        // Long arithmetic avoids int overflow: 30 days gives 30 × 86,400,000 = 2,592,000,000 ms.
        // The sum is stored as the access token expiry, which isEnabled checks.
        long validity = account.refreshTokenDays * 60L * 60L * 24L * 1000L;
        Long expiresAt = AppHelper.getIssuedAt(refreshToken) + validity;
        Map<String, String> additionalParameters = Collections.emptyMap();

        authStateManager.updateAfterTokenResponse(new TokenResponse.Builder(tokenRequest)
                .setTokenType(tokenType)
                .setAccessToken(accessToken)
                .setAccessTokenExpirationTime(expiresAt)
                .setRefreshToken(refreshToken)
                .setScope(TextUtils.isEmpty(scope) ? null : scope)
                .setAdditionalParameters(additionalParameters)
                .build());
        // Confirms the updated AuthState counts as authorized before reporting success.
        if (!authStateManager.getAuthState().isAuthorized()) {
            account.notifyLoginFailed(track, callback);
            return;
        }
        account.notifyLoginSucceeded(track, callback);
    }

    public final void notifyLoginFailed(boolean track, LoginCallback callback) {
        Logger.logError("authLoginFail");

        // The callback runs on the UI thread; tracking runs on the current thread.
        ThreadUtils.runOnUiThread(new NotifyLoginErrorRunnable(callback));
        if (track) {
            EventTracker.INSTANCE.trackLogin(loginType == 1, false, -1);
        }
    }

    public final void notifyLoginSucceeded(boolean track, LoginCallback callback) {
        Logger.logValueD("Fabrikam", "authLoginSuccess");
        ThreadUtils.runOnUiThread(new RefreshLoginRunnable(callback));
        if (track) {
            // Success tracking passes isBusy(), while failure tracking uses loginType.
            EventTracker.INSTANCE.trackLogin(isBusy(), true, -1);
        }
    }

    public void initServiceConfig() {
        // The configuration is set later on the handler thread, so authServiceConfig can still be
        // null right after construction.
        handler.post(new DiscoverConfigRunnable(this));
    }
}
