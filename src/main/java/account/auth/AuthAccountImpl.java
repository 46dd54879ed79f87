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

import i.a.f1.k2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import n.a.a.r_2;

/**
 * Account backed by the OpenID Connect endpoints in createServiceConfig; discovery, login start
 * and logout intents are driven from a private handler thread.
 */
public class AuthAccountImpl extends AccountsService {
    public final TrackerConfig config;

    public long refreshTokenDays;
    public final Handler handler;
    public LoginCallback callback;

    public volatile n.a.a.f_2 authService;
    public volatile n.a.a.g_2 authServiceConfig;
    public int loginType;

    public AuthAccountImpl(TrackerConfig config) {
        this.config = config;

        // The thread must be started and the handler created before initServiceConfig, because the
        // default implementation posts to this handler.
        HandlerThread thread = new HandlerThread("contoso-accounts-handler-thread");
        thread.start();
        handler = new Handler(thread.getLooper());

        initServiceConfig();
    }

    @Override
    public String getServiceName() {
        // A test access token wins only in debug mode; outside it this returns null even when one
        // is set.
        n.a.a.b_2 authState = AuthStateManager.SingletonHolder.INSTANCE.getAuthState();
        return TestConfigState.hasAccessToken() ? (CrashReporter.debugMode ? TestConfigState.accessToken : null) : authState.a();
    }

    @Override
    public String getAuthTag() {
        // Yields an empty string, never null, when config or its name is missing or empty.
        return config == null ? "" : ViewUtils.defaultIfEmpty(config.name, "");
    }

    @Override
    public void startLogin(Activity activity, int loginType, Bundle state) {
        // Held weakly so the queued runnable does not keep a finished activity alive.
        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        if (authServiceConfig == null) {
            initServiceConfig();
        }

        // Posted to the same looper as a discovery runnable queued just above, so that runnable
        // runs first.
        handler.post(new StartLoginRunnable(this, activityRef, loginType, state));
    }

    @Override
    public void logout(Context context, String logoutUrl) {
        if (authService == null) {
            initAuthService();
        }
        //如果有其他的浏览器入口，则直接使用；如果没有，则使用自身的webview做为登录入口入口
        if (context != null && authService != null && !TextUtils.isEmpty(logoutUrl)) {
            // Probes the recorded browser with a fixed URL and calls c() again when that package
            // no longer handles VIEW intents.
            if (authService.d_4 == null) {
                authService.c();
            }
            n.a.a.s.b_2 checkBrowser = authService.d_4;

            if (checkBrowser != null && checkBrowser.a != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(checkBrowser.a);
                intent.setData(Uri.parse("http://www.baidu.com"));
                if (!AppUtils.isIntentHandledBy(intent, checkBrowser.a)) {
                    // 恢复关联
                    authService.c();
                }
            }
            n.a.a.s.b_2 browser = authService.d_4;
            if (browser != null && browser.a != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(browser.a);
                intent.setData(Uri.parse(logoutUrl));
                if (AppUtils.isIntentHandledBy(intent, browser.a)) {
                    intent.setPackage(browser.a);
                    try {
                        // A failed start is only logged; the method still returns without the web
                        // view fallback.
                        context.startActivity(intent);
                    } catch (Throwable th) {
                        Logger.logFatal(th);
                    }
                    return;
                }
            }
            // Reached only when no recorded browser package can handle the logout URL.
            b.e.a.a.f_2.g("com.normebex.shopper.views.web.TrackingWebViewActivity").d("start", context, logoutUrl);
        }
    }

    @Override
    public boolean isLoggedIn() {
        String token = AppHelper.getToken();
        long exp = AppHelper.getLongClaim(token, "exp");
        // The exp claim is in seconds and is scaled to milliseconds, e.g. 1000 becomes 1,000,000.
        return System.currentTimeMillis() > (exp * 1000);
    }

    @Override
    public boolean isEnabled() {
        n.a.a.b_2 authState = AuthStateManager.SingletonHolder.INSTANCE.getAuthState();
        // A test access token always counts as enabled, whatever the stored state holds.
        if (TestConfigState.hasAccessToken()) {
            return true;
        }
        boolean needsTokenRefresh = TextUtils.isEmpty(authState.a());
        if (!needsTokenRefresh) {
            synchronized (authState) {
                synchronized (authState) {
                    // If this check throws, needsTokenRefresh stays false and the method reports
                    // enabled.
                    try {
                        // 过期前一分钟即视为需要刷新
                        needsTokenRefresh = authState.b() == null ? authState.a() == null : authState.b() <= (System.currentTimeMillis() + (60 * 1000L));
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
        // True only with no signed-in token and a non-empty anonymous token.
        return noLoggedIn && !TextUtils.isEmpty(ShipmentHelper.getAnonymousAccountToken());
    }

    @Override
    public boolean isBusy() {

        // Compares the app_slug claim of the current service token, ignoring case.
        return ViewUtils.isSameIgnoreCase(AppHelper.getStringClaim(AccountsService.getInstance().getServiceName(), "app_slug"), "google");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is routed here whatever its requestCode; the request and result codes are
        // left to AuthResultTask.
        TaskBuilder task = TaskBuilder.create(new AuthResultTask(this, "ContosoAccountImpl-onActivityResult", resultCode, data));
        task.mode = 0;
        task.schedule();
    }


    public n.a.a.g_2 createServiceConfig() {
        // Both endpoints sit under the consumer realm of the accounts base URL, e.g. base B gives
        // B/auth/realms/consumer/protocol/openid-connect/auth.
        return new n.a.a.g_2(Uri.parse(String.format("%s/auth/realms/%s/protocol/openid-connect/auth", AppUtilsKt.getAccountsBaseUrl(), "consumer")), Uri.parse(String.format("%s/auth/realms/%s/protocol/openid-connect/token", AppUtilsKt.getAccountsBaseUrl(), "consumer")));
    }

    public final void startAuthorization(Activity activity, Bundle state, HashMap<String, String> params, n.a.a.g_2 serviceConfig) {
        // The response type and the redirect URI set here are read back from the stored
        // authorization response in handleTokenResponse.
        n.a.a.d.b_2 requestBuilder = new n.a.a.d.b_2(
                serviceConfig,
                config.name,
                "code",
                Uri.parse("contoso://fabrikam.example/auth2redirect")
        );
        requestBuilder.b(params);
        launchAuthIntent(activity, state, requestBuilder.a());
    }

    public void initAuthService() {
        Context applicationContext = App.instance.getApplicationContext();
        // Built on the application context so the service does not keep an activity alive.
        authService = new n.a.a.f_2(applicationContext, new n.a.a.a_2(n.a.a.s.a_2.a, n.a.a.t.b_2.a, null));
    }


    public final void launchAuthIntent(Activity activity, Bundle state, n.a.a.d authRequest) {
        if (authService == null) {
            initAuthService();
        }
        n.a.a.s.b_2 checkBrowser = authService.d_4;
        if (checkBrowser != null && checkBrowser.a != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage(checkBrowser.a);
            intent.setData(authRequest.c());
            if (!AppUtils.isIntentHandledBy(intent, checkBrowser.a)) {
                // 恢复关联
                authService.c();
            }
        }
        Intent intent;

        try {
            // If the intent cannot be built, the callback is told through onStartError and no
            // activity is launched.
            intent = authService.b(authRequest);
        } catch (Exception e) {
            Logger.logFatal(e);
            LoginCallback currentCallback = callback;
            if (currentCallback != null) {
                currentCallback.onStartError();
            }
            return;
        }
        if (state != null) {
            // The caller's state bundle rides along as extras on the auth intent.
            intent.putExtras(state);
        }
        Logger.logKVpairsD("start AppAuth", new Logger.KeyValue[]{
                new Logger.KeyValue("request", authRequest.c().toString()),
                new Logger.KeyValue("params", intent.getExtras())
        });
        activity.startActivityForResult(intent, 2019);
    }

    /**
     * Turns token data from the accounts API into a refresh-grant token response and stores it.
     * Every early exit reports failure through notifyLoginFailed.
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
        // The stored authorization response supplies the code, verifier, client id and redirect
        // URI; without it no token request can be built.
        n.a.a.e_2 authorizationResponse = authStateManager.getAuthState().d_4;
        if (authorizationResponse == null) {
            Logger.logValueI("readyUpdateTokenResponse authorizationResponse is null ");
            account.notifyLoginFailed(track, callback);
            return;
        }
        String code = authorizationResponse.e;
        n.a.a.d authRequest = authorizationResponse.b_4;
        String codeVerifier = authRequest.l;
        String clientId = authRequest.c;
        String redirectUrl = authRequest.h.toString();
        Logger.logKVpairsD(SNAKE_TAG, new Logger.KeyValue[]{
                new Logger.KeyValue("clientId", clientId),
                new Logger.KeyValue("redirectUrl", redirectUrl)
        });

        String accessToken = tokenData.getAccessToken();
        String refreshToken = tokenData.getRefreshToken();
        String scope = tokenData.getScope();
        String tokenType = tokenData.getTokenType();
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
        Objects.requireNonNull(account.authServiceConfig);
        k2.R(clientId, "clientId cannot be null or empty");
        LinkedHashMap<String, String> additionalParams = new LinkedHashMap<>();
        k2.R(clientId, "clientId cannot be null or empty");

        if (code != null) {
            k2.R(code, "authorization code must not be empty");
        }

        if (codeVerifier != null) {
            n.a.a.i_2.a(codeVerifier);
        }

        Uri redirectUri = Uri.parse(redirectUrl);
        if (redirectUri != null) {
            k2.S(redirectUri.getScheme(), "redirectUri must have a scheme");
        }

        if (refreshToken != null) {
            k2.R(refreshToken, "refresh token cannot be empty if defined");
        }
        k2.R("refresh_token", "grantType cannot be null or empty");
        n.a.a.g_2 serviceConfig = account.authServiceConfig;
        Objects.requireNonNull(serviceConfig);

        String requestScope;
        if (TextUtils.isEmpty(scope)) {
            requestScope = null;
        } else {
            // Splits on runs of spaces, so "openid  profile" gives two entries.
            String[] split = scope.split(" +");
            requestScope = k2.s1(Arrays.asList(split == null ? new String[0] : split));
        }
        k2.S(refreshToken, "refresh token must be specified for grant_type = refresh_token");
        n.a.a.q_2 tokenRequest = new n.a.a.q_2(serviceConfig, clientId, null, "refresh_token", redirectUri, requestScope, code, refreshToken, codeVerifier,
                Collections.unmodifiableMap(additionalParams), null);

        // Days in milliseconds: 30 days gives 2,592,000,000. While refreshTokenDays is 0,
        // expiresAt equals the refresh token's issued-at value.
        long validity = account.refreshTokenDays * 60L * 60L * 24L * 1000L;
        k2.S(tokenRequest, "request cannot be null");
        Map<String, String> additionalParameters = Collections.emptyMap();
        if (accessToken != null) {
            k2.R(accessToken, "access token cannot be empty if specified");
        }
        Long expiresAt = AppHelper.getIssuedAt(refreshToken) + validity;
        if (tokenType != null) {
            k2.R(tokenType, "token type must not be empty if defined");
        }
        String responseScope;
        if (TextUtils.isEmpty(scope)) {
            responseScope = null;
        } else {
            String[] split = scope.split(" +");
            responseScope = k2.s1(Arrays.asList(split == null ? new String[0] : split));
        }
        k2.R(refreshToken, "refresh token must not be empty if defined");

        authStateManager.updateAfterTokenResponse(new r_2(
                tokenRequest,
                tokenType,
                accessToken,
                expiresAt,
                null,
                refreshToken,
                responseScope,
                additionalParameters
        ));
        // Success is judged from the updated auth state rather than from the token data alone.
        if (!authStateManager.getAuthState().c()) {
            account.notifyLoginFailed(track, callback);
            return;
        }
        account.notifyLoginSucceeded(track, callback);
    }

    public final void notifyLoginFailed(boolean track, LoginCallback callback) {
        Logger.logError("authLoginFail");

        // The callback always runs on the UI thread, even when called from the handler thread.
        ThreadUtils.runOnUiThread(new NotifyLoginErrorRunnable(callback));
        if (track) {
            // Failure tracking uses loginType, while success tracking below uses isBusy().
            EventTracker.INSTANCE.trackLogin(loginType == 1, false, -1);
        }
    }

    public final void notifyLoginSucceeded(boolean track, LoginCallback callback) {
        Logger.logValueD("Fabrikam", "authLoginSuccess");
        ThreadUtils.runOnUiThread(new RefreshLoginRunnable(callback));
        if (track) {
            EventTracker.INSTANCE.trackLogin(isBusy(), true, -1);
        }
    }

    public void initServiceConfig() {
        // Runs on the handler thread, never on the caller's thread.
        handler.post(new DiscoverConfigRunnable(this));
    }
}
