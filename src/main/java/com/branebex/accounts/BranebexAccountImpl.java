/*
 * Implements an account provider that signs users in through an OpenID authorization-code flow in
 * a browser and keeps the resulting tokens in the shared AuthManager state. At construction, a
 * dedicated handler thread fetches the discovery configuration, falling back to the configured
 * endpoints, and then creates the authorization service. Login launches are queued on that same
 * thread, so they run only after the fetch has finished. The browser result arrives through
 * onActivityResult and is exchanged with the account API for tokens; processTokenData turns those
 * tokens into a token response stored in AuthManager before listeners and events are notified.
 * Token refreshes take the same processTokenData path and report each outcome to analytics as an
 * sso_refresh_token event.
 */
package com.branebex.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.core.base.log.Logger;
import lib.core.base.thread.SchedulerUtils;
import lib.core.base.thread.task.Task;
import lib.core.base.thread.task.TaskRunner;
import lib.core.base.util.AppContext;
import lib.core.base.util.IntentUtils;
import lib.core.base.util.StringUtils;
import lib.core.base.util.ThreadUtils;
import lib.core.base.util.TimeUtils;
import lib.core.business.error.ErrorParser;
import lib.core.business.app.AnalyticsTracker;
import lib.core.business.app.LoginPrefs;
import lib.core.business.network.model.account.token.AccountTokenData;
import lib.core.business.network.model.account.token.AccountTokenData.TokenData;
import lib.core.business.network.request.account.TokenRequest;
import lib.core.business.network.api.ApiClient;
import lib.core.business.network.api.ApiObserver;
import lib.core.business.network.api.ApiResponse;
import lib.core.business.network.api.ErrorData;
import lib.core.business.debug.TestAccounts;
import lib.account.core.AccountConfig;
import lib.account.core.AccountProvider;
import lib.account.core.AuthListener;
import lib.account.core.AuthManager;
import lib.account.core.LoginFailedEvent;
import lib.account.core.LoginSucceededEvent;
import lib.account.core.storage.LocalStorage;
import lib.account.core.storage.Scopes;
import lib.account.core.util.TokenUtils;
import f.e.a.d.j1;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.browser.BrowserDescriptor;
import o.c.a.d_2;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import o.c.a.z;

public class BranebexAccountImpl extends AccountProvider {
    /**
     * Bundle key read by launchGoogleLogin. When it is true, the Google request also asks for
     * every entry of Scopes.SCOPES as additional scopes.
     */
    public static final String isCheckedKey = "is_checked";

    public final AccountConfig config;
    /**
     * Assigned only by initAuthService, from the discovery callback. It is volatile so that the
     * handler thread, result tasks and API callbacks see it once set. startAuthActivity and
     * openUrl do nothing while it is null.
     */
    public volatile AuthorizationService authService;
    /**
     * Assigned once by the discovery callback, either to the fetched configuration or to
     * createDefaultAuthConfig. Token exchange and refresh report failure while it is null, and the
     * fetch runnable skips its work once it is set.
     */
    public volatile AuthorizationServiceConfiguration authServiceConfig;
    /**
     * Handler on a single looper, so runnables run one at a time in the order they were posted. A
     * launch posted after a fetch therefore waits for the blocking fetch to finish.
     */
    public Handler handler;
    /**
     * Offset passed to TimeUtils.offset when a token response is built. It stays 0 until
     * setRefreshTime is called.
     */
    public long refreshTime;
    /**
     * Set by startLogin and read by the exchange error handler, which tags login-error analytics
     * as Google or not.
     */
    public LoginType loginType;
    /**
     * Receives onStart from startAuthActivity and is passed to the notify methods after the
     * browser returns. It may be null, and every use checks for that or passes it on to a
     * null-checking call.
     */
    public AuthListener listener;

    public BranebexAccountImpl(AccountConfig config) {
        this.config = config;
        HandlerThread handlerThread = new HandlerThread("branebex-accounts-handler-thread");
        // The thread must be started before getLooper is read, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());

        // The fetch is queued at construction so that the configuration is usually ready before
        // the first launch is handled.
        fetchAuthConfig();
    }

    /**
     * Returns the same intent with the bundle's entries copied in, or returns it unchanged when
     * extra is null.
     */
    private Intent withExtras(Intent intent, Bundle extra) {
        if (extra != null) {
            intent.putExtras(extra);
        }
        return intent;
    }

    /**
     * A null activity is only logged: loginType is left as it was and no listener is told. Any
     * type other than Google or Register falls through to the default login.
     */
    private void startLogin(Activity activity, LoginType loginType, Bundle bundle) {
        if (activity == null) {
            Logger.error("needs to jump to the login activity but the parent activity is null");
            return;
        }

        this.loginType = loginType;
        switch (loginType) {
            case Google:
                launchGoogleLogin(activity, bundle);
                break;
            case Register:
                launchRegisterLogin(activity, bundle);
                break;
            default:
                launchDefaultLogin(activity, bundle);
        }
    }

    /**
     * Always sends kc_idp_hint=google. The additional_scopes parameter is added only when the
     * bundle carries is_checked=true; a null bundle counts as unchecked.
     */
    private void launchGoogleLogin(Activity activity, Bundle bundle) {
        HashMap<String, String> extras = new HashMap<>(1);
        extras.put("kc_idp_hint", "google");
        boolean isChecked = false;
        if (bundle != null) {
            isChecked = bundle.getBoolean(isCheckedKey);
        }
        if (isChecked) {
            // Joins the scopes with single spaces, adding a space only once the buffer is
            // non-empty. For example, scopes "openid" and "email" give "openid email". An empty
            // SCOPES array yields an empty additional_scopes value.
            StringBuffer bufferScope = new StringBuffer();
            for (String scope : Scopes.SCOPES) {
                if (!TextUtils.isEmpty(bufferScope.toString())) {
                    bufferScope.append(" ");
                }
                bufferScope.append(scope);
            }
            extras.put("additional_scopes", bufferScope.toString());
        }

        // Reads authServiceConfig directly. Launches run on the handler thread after the fetch
        // runnable, and that runnable sets the field before it releases its latch.
        AuthorizationRequest authRequest = new AuthorizationRequest.Builder(
                authServiceConfig,
                config.getClientId(),
                config.getResponseType(),
                Uri.parse(config.getRedirectUri()))
                .setAdditionalParameters(extras).build();
        startAuthActivity(activity, bundle, authRequest);
    }

    /**
     * Builds the same request as the Google path but with an empty additional-parameter map, so no
     * identity-provider hint or extra scopes are sent.
     */
    private void launchDefaultLogin(Activity activity, Bundle bundle) {
        HashMap<String, String> extras = new HashMap<>(1);
        AuthorizationRequest authRequest = new AuthorizationRequest.Builder(
                authServiceConfig,
                config.getClientId(),
                config.getResponseType(),
                Uri.parse(config.getRedirectUri()))
                .setAdditionalParameters(extras).build();
        startAuthActivity(activity, bundle, authRequest);
    }

    private void launchRegisterLogin(Activity activity, Bundle bundle) {
        HashMap<String, String> extras = new HashMap<>(1);
        String registerUri = config.getRegisterUri();
        // The register flow keeps tokenEndpoint from the fetched config and swaps in the register URI.
        // authServiceConfig must be non-null here or this throws a NullPointerException.
        AuthorizationServiceConfiguration authServiceConfigRegister = new AuthorizationServiceConfiguration(
                Uri.parse(registerUri),
                authServiceConfig.tokenEndpoint
        );
        AuthorizationRequest authRequest = new AuthorizationRequest.Builder(
                authServiceConfigRegister,
                config.getClientId(),
                config.getResponseType(),
                Uri.parse(config.getRedirectUri()))
                .setAdditionalParameters(extras).build();
        startAuthActivity(activity, bundle, authRequest);
    }

    /**
     * Marks the user as logged in before calling onComplete. It then posts the success event and
     * records a successful login, using isGoogleLogin on the token now stored.
     */
    private void notifyLoginSucceeded(AuthListener listener) {
        Logger.debug("authLoginSuccess");
        LoginPrefs.getInstance().setLoggedIn(true);
        if (listener != null) {
            listener.onComplete();
        }
        ThreadUtils.post(new LoginSucceededEvent(listener));
        AnalyticsTracker.INSTANCE.trackLogin(isGoogleLogin(), true);
    }

    /**
     * Only logs and posts the failure event. No listener method is called directly, and the
     * logged-in flag is left unchanged.
     */
    private void notifyLoginFailed(AuthListener listener) {
        Logger.error("authLoginFail");
        ThreadUtils.post(new LoginFailedEvent(listener));
    }

    /**
     * Moves the work into a TaskRunner task. The login fails when the result code is not
     * RESULT_OK, when data is null, or when the intent holds no response or no authorization code.
     * Any AuthorizationException read from the intent is passed along, not checked.
     */
    private void handleActivityResult(final int resultCode, @Nullable final Intent data) {
        TaskRunner.submit(new Task("BranebexAccountImpl-onActivityResult") {
            @Override
            public void execute() {
                if (resultCode != Activity.RESULT_OK) {
                    Logger.warn("the user cancel the account login or there are some errors", Logger.pair("code", resultCode));
                    notifyLoginFailed(listener);
                    return;
                }

                if (data == null) {
                    Logger.warn("the data of login result is null");
                    notifyLoginFailed(listener);
                    return;
                }

                Logger.debug("onActivityResult", Logger.pair("intent", data.getDataString()));
                AuthorizationResponse authorizationResponse = AuthorizationResponse.fromIntent(data);
                AuthorizationException error = AuthorizationException.fromIntent(data);

                if (authorizationResponse == null) {
                    notifyLoginFailed(listener);
                } else if (authorizationResponse.authorizationCode == null) {
                    notifyLoginFailed(listener);
                } else {
                    // The response is stored in AuthManager before the exchange because
                    // processTokenData later reads the code, verifier, client id and redirect URI
                    // back from getLastAuthorizationResponse, not from this object.
                    AuthManager.getInstance().updateAuthorization(authorizationResponse, error);
                    performTokenExchange(authorizationResponse, error, listener);
                }
            }
        }).delay(0).start();
    }

    /**
     * Static, null-safe wrapper that calls onSuccess on the listener.
     */
    public static void notifySuccess(AuthListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Static, null-safe wrapper that calls onFailure on the listener.
     */
    public static void notifyFailure(AuthListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * Posts a fetch only while the configuration is null. The posted runnable checks again on the
     * handler thread, so repeated calls just queue runnables that return at once.
     */
    private void ensureAuthConfig() {
        if (authServiceConfig == null) {
            fetchAuthConfig();
        }
    }

    /**
     * Shared final step of login and refresh. isReportResult controls reporting only on the early
     * validation failures, and isDaily ends up as dev_reason. apiOriginThrowable is forwarded to
     * the analytics event so that the event can carry its parsed error code.
     */
    private void processTokenData(@NonNull TokenData tokenData, AuthorizationException error, AuthListener listener, @Nullable Throwable apiOriginThrowable, boolean isReportResult, boolean isDaily) {
        final d_2 authState = AuthManager.getInstance().getAuthState();
        AuthorizationResponse authorizationResponse = authState.getLastAuthorizationResponse();
        if (authorizationResponse == null) {
            notifyLoginFailed(listener);
            if (isReportResult) {
                BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, "authorizationResponse is null");
            }
            return;
        }

        // The code, verifier, client id and redirect URI are read again from the stored auth
        // state. A refresh therefore also fails if the last authorization response lacks any of
        // them.
        String code = authorizationResponse.authorizationCode;
        AuthorizationRequest authRequest = authorizationResponse.request;
        String codeVerifier = authRequest.codeVerifier;
        String clientId = authRequest.clientId;
        String redirectUri = authRequest.redirectUri.toString();

        if (!StringUtils.allNotEmpty(code, clientId, codeVerifier, redirectUri)) {
            notifyLoginFailed(listener);
            if (isReportResult) {
                BranebexAccountImpl.reportRefreshTokenResult(apiOriginThrowable, isDaily, "[code, clientId, codeVerifier, redirectUrl] has null",
                        "other info-----,code?:" + !TextUtils.isEmpty(code) +
                                ",clientId?:" + !TextUtils.isEmpty(clientId) +
                                ",codeVerifier?:" + !TextUtils.isEmpty(codeVerifier) +
                                ",redirectUrl?:" + !TextUtils.isEmpty(redirectUri));
            }
            return;
        }


        String accessToken = tokenData.accessToken();
        String refreshToken = tokenData.refreshToken();
        String scopes = tokenData.scope();
        String tokenType = tokenData.tokenType();
        // All four server token fields must be non-empty. If any is empty, the report records
        // which ones were present as booleans, never as values.
        if (StringUtils.allNotEmpty(accessToken, refreshToken, scopes, tokenType)) {
            if (authServiceConfig == null) {
                notifyLoginFailed(listener);
                if (isReportResult) {
                    BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, "mAuthServiceConfig-2 is null");
                }
                return;
            }
            // Only the presence of the tokens is logged, never their values.
            Logger.info("read id token successful.", Logger.pair("access_token：", !TextUtils.isEmpty(accessToken)), Logger.pair("refreshToken：", !TextUtils.isEmpty(refreshToken)));
            // Both login and refresh build this request with grant type refresh_token and the
            // current authServiceConfig.
            net.openid.appauth.TokenRequest tokenRequest = new net.openid.appauth.TokenRequest.Builder(authServiceConfig, clientId)
                    .setClientId(clientId)
                    .setAuthorizationCode(code)
                    .setCodeVerifier(codeVerifier)
                    .setRedirectUri(Uri.parse(redirectUri))
                    .setRefreshToken(refreshToken)
                    .setGrantType("refresh_token")
                    .setConfiguration(authServiceConfig)
                    .setScope(scopes)
                    .build();
            // expireAt is TimeUtils.offset(refreshTime), and it is appended to the refresh token's
            // prefix for one field of the response built below.
            long expireAt = TimeUtils.offset(this.refreshTime);
            z tokenResponse = new z.a_2(tokenRequest)
                    .d(accessToken)
                    .e(TokenUtils.tokenPrefix(refreshToken) + expireAt)
                    .o(tokenType)
                    .l(scopes)
                    .j(refreshToken)
                    .a();
            // Whether the update succeeded is judged only by isAuthorized on the updated state.
            AuthManager.getInstance().updateTokenResponse(tokenResponse, error);
            if (!AuthManager.getInstance().getAuthState().isAuthorized()) {
                notifyLoginFailed(listener);
                // This report and the one below run even when isReportResult is false, so a first
                // login also emits an sso_refresh_token event. The success call passes a null
                // throwable, which makes dev_result 20000.
                BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, "isNotAuthorized");
            } else {
                notifyLoginSucceeded(listener);
                BranebexAccountImpl.reportRefreshTokenFailure(null, isDaily, null);
            }
        } else {
            notifyLoginFailed(listener);
            if (isReportResult) {
                BranebexAccountImpl.reportRefreshTokenResult(apiOriginThrowable, isDaily, "[accessToken, refreshToken, scope, token_type] has null",
                        "other info-----,accessToken?:" + !TextUtils.isEmpty(accessToken) +
                                ",refreshToken?:" + !TextUtils.isEmpty(refreshToken) +
                                ",scope?:" + !TextUtils.isEmpty(scopes) +
                                ",token_type?:" + !TextUtils.isEmpty(tokenType));
            }
        }
    }

    /**
     * Checks the same four values as processTokenData, sends the code and verifier to the account
     * API, and on success hands the returned token data to processTokenData with reporting off.
     */
    private void performTokenExchange(@NonNull AuthorizationResponse authorizationResponse, AuthorizationException error, AuthListener listener) {
        String code = authorizationResponse.authorizationCode;
        AuthorizationRequest authRequest = authorizationResponse.request;
        String codeVerifier = authRequest.codeVerifier;
        String clientId = authRequest.clientId;
        String redirectUri = authRequest.redirectUri.toString();

        if (!StringUtils.allNotEmpty(code, clientId, codeVerifier, redirectUri)) {
            notifyLoginFailed(listener);
            return;
        }

        TokenRequest request = new TokenRequest(clientId, code, codeVerifier, redirectUri);
        // The server response is handled by the observer below. Each missing piece (config, data
        // or tokenData) ends in notifyLoginFailed without an analytics report.
        ApiClient.getInstance().getAccountApi().exchangeToken(request)
                .J5(SchedulerUtils.ioThread())
                .b4(SchedulerUtils.mainThread())
                .c(new ApiObserver<ApiResponse<AccountTokenData>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<AccountTokenData> response) {
                        if (authServiceConfig == null) {
                            notifyLoginFailed(listener);
                            return;
                        }
                        AccountTokenData accountTokenData = response.data;
                        if (accountTokenData == null) {
                            notifyLoginFailed(listener);
                            return;
                        }
                        TokenData tokenData = accountTokenData.tokenData();
                        if (tokenData == null) {
                            notifyLoginFailed(listener);
                            return;
                        }
                        processTokenData(tokenData, error, listener, null, false, false);
                    }

                    @Override
                    public boolean handleErrorEvent(int code, ErrorData data, Throwable error) {
                        AnalyticsTracker.INSTANCE.trackLoginError(loginType == LoginType.Google, false, code);
                        return false;
                    }

                    @Override
                    public void onFail() {
                        notifyLoginFailed(listener);
                    }
                });
    }

    /**
     * Convenience overload that reports with no extra info.
     */
    public static void reportRefreshTokenFailure(@Nullable Throwable apiOriginThrowable, boolean isDaily, String errorSource) {
        reportRefreshTokenResult(apiOriginThrowable, isDaily, errorSource, null);
    }

    /**
     * Builds and sends the analytics event on a TaskRunner task, so callers on any thread return
     * immediately.
     */
    public static void reportRefreshTokenResult(@Nullable Throwable apiOriginThrowable, boolean isDaily, String errorSource, String otherInfo) {
        TaskRunner.submit(new Task<Object>("statisticsRefreshTokenResult") {
            @Override
            public void execute() {
                ErrorData errorData = ErrorParser.INSTANCE.parse(apiOriginThrowable);
                HashMap<String, Object> trackParams = new HashMap<>(8);
                // dev_reason is 0 for a daily refresh and 1 otherwise.
                trackParams.put("dev_reason", isDaily ? 0 : 1);
                // With no throwable the result is 20000. If the throwable parses to no ErrorData,
                // the result is -1; otherwise it is the parsed error code.
                trackParams.put("dev_result", apiOriginThrowable == null ? 20000 : errorData == null ? -1 : errorData.code);
                trackParams.put("dev_error_source", errorSource);
                trackParams.put("dev_error_module", StringUtils.defaultIfEmpty(errorData != null ? errorData.message : "", ""));
                trackParams.put("dev_other_info", otherInfo);
                trackParams.put("dev_is_access_token_expire", AccountProvider.getInstance().isAccessTokenExpired());
                long refreshTime = LocalStorage.getLastRefreshTime();
                // Derived from the stored last refresh time and the number of milliseconds in a
                // day, then cast to int. It is -1 when no refresh time has been stored.
                trackParams.put("dev_last_refresh_span_day", (int) (refreshTime != 0 ? j1.b0(refreshTime, 1000 * 60 * 60 * 24) : -1L));
                // Links the event to the throwable through its hashCode, or 0 when there is none.
                trackParams.put("dev_link_id", apiOriginThrowable != null ? apiOriginThrowable.hashCode() : 0);
                trackParams.put("dev_cf_ray", ErrorParser.INSTANCE.getCfRay(apiOriginThrowable));
                AnalyticsTracker.INSTANCE.trackEvent("sso_refresh_token", trackParams);
            }
        }).start();
    }

    /**
     * Silently does nothing while the authorization service is not yet created; neither onStart
     * nor a failure reaches the listener.
     */
    private void startAuthActivity(
            Activity activity,
            Bundle extra,
            AuthorizationRequest authRequest) {
        if (this.authService == null) return;

        BrowserDescriptor preBrowser = this.authService.getBrowserDescriptor();
        // When a preferred browser is known, it checks that the browser can open the request URI
        // and calls p on the service when it cannot.
        if (preBrowser != null && preBrowser.packageName != null) {
            Intent chooser = new Intent(Intent.ACTION_VIEW);
            chooser.setPackage(preBrowser.packageName);
            chooser.setData(authRequest.toUri());
            if (!IntentUtils.canResolve(chooser, preBrowser.packageName)) {
                this.authService.p();
            }
            o.c.a.b0.e_2.a(activity);
        }

        Intent authIntent;
        try {
            // If building the intent throws, the failure goes to the listener field, not to a
            // per-call listener.
            authIntent = this.authService.getAuthorizationRequestIntent(authRequest);
        } catch (Exception e) {
            Logger.error(e);
            notifyLoginFailed(this.listener);
            return;
        }
        authIntent = withExtras(authIntent, extra);
        Logger.info("start AppAuth", Logger.pair("request", authRequest.toUri().toString()), Logger.pair("params", authIntent.getExtras()));
        // Uses request code 2019. onActivityResult ignores the request code, so every result
        // delivered to it is treated as a login result.
        activity.startActivityForResult(authIntent, 2019);
        AuthListener currentListener = this.listener;
        if (currentListener != null) {
            // onStart fires only after the browser activity has been started.
            currentListener.onStart();
        }
    }

    /**
     * Private alias used by the refresh callbacks. It behaves exactly like
     * reportRefreshTokenFailure.
     */
    private static void reportRefreshError(Throwable apiOriginThrowable, boolean isDaily, String errorSource) {
        BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, errorSource);
    }

    /**
     * Fallback configuration used when discovery fails, built from the configured authorization
     * and token endpoints.
     */
    public AuthorizationServiceConfiguration createDefaultAuthConfig() {
        return new AuthorizationServiceConfiguration(
                Uri.parse(this.config.getAuthEndpoint()),
                Uri.parse(this.config.getTokenEndpoint()));
    }

    /**
     * Always creates a new AuthorizationService on the application context with the default
     * AppAuth configuration, replacing any earlier reference.
     */
    public void initAuthService() {
        Context appContext = AppContext.get().getApplicationContext();
        AppAuthConfiguration configuration = new AppAuthConfiguration.Builder().build();
        this.authService = new AuthorizationService(appContext, configuration);
    }

    /**
     * Runs on the handler thread and blocks it until discovery completes. Every runnable posted
     * afterwards, including launches, therefore sees the configuration and the service.
     */
    public void fetchAuthConfig() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (authServiceConfig != null) {
                    return;
                }
                // The latch is released only inside the callback, which keeps the handler thread
                // from moving on to queued launches too early.
                final CountDownLatch lock = new CountDownLatch(1);
                AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse(config.getDiscoveryUri()), new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {

                    @Override
                    public void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration serviceConfiguration, @Nullable AuthorizationException ex) {
                        if (ex != null || serviceConfiguration == null) {
                            if (ex != null) {
                                Logger.error(
                                        "request auth realm with error",
                                        Logger.pair("err", ex.toString())
                                );
                            }
                            // Either an exception or a null configuration switches to the
                            // configured endpoints, so the field is never left null after a
                            // completed callback.
                            serviceConfiguration = createDefaultAuthConfig();
                            Logger.warn("we use default auth uri and token uri");
                        }
                        Logger.verbose("fetch auth config completed",
                                Logger.pair("auth", serviceConfiguration.authorizationEndpoint),
                                Logger.pair("token", serviceConfiguration.tokenEndpoint)
                        );
                        // The configuration and the service are both set before countDown;
                        // reversing this order would let queued launches run without them.
                        authServiceConfig = serviceConfiguration;
                        initAuthService();
                        lock.countDown();
                    }
                });
                try {
                    // If waiting is interrupted or throws, the error is logged and the runnable
                    // ends.
                    lock.await();
                } catch (Throwable e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Used by startAuthActivity and by the activity-result path. A refresh uses the listener
     * passed to refreshAccessToken instead.
     */
    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public String getAccessToken() {
        d_2 authState = AuthManager.getInstance().getAuthState();
        return TestAccounts.isEnabled() ? TestAccounts.getToken() : authState.g();
    }

    @Override
    public long getAccessTokenExpiry() {
        // Parses the expiry from the same state value that getAccessToken returns when test
        // accounts are off, so test tokens never affect it.
        return TokenUtils.parseExpiry(AuthManager.getInstance().getAuthState().g());
    }

    @Override
    public String getClientId() {
        // Returns an empty string instead of failing when no config was given.
        if (config == null) return "";
        return config.getClientId();
    }

    @Override
    public String getRefreshToken() {
        return AuthManager.getInstance().getAuthState().t();
    }

    @Override
    public long getRefreshTokenExpiry() {
        // A missing expiry comes back as 0.
        Long expireAt = AuthManager.getInstance().getAuthState().h();
        return expireAt == null ? 0 : expireAt;
    }

    @Override
    public void launch(Activity activity, LoginType loginType, Bundle bundle) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        ensureAuthConfig();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = activityRef.get();
                if (activity == null) return;
                startLogin(activity, loginType, bundle);
            }
        });
    }

    @Override
    public void openUrl(Context context, String url) {
        if (context == null || this.authService == null) return;
        if (TextUtils.isEmpty(url)) return;

        BrowserDescriptor preBrowser = this.authService.getBrowserDescriptor();
        if (preBrowser != null && preBrowser.packageName != null) {
            Intent chooser = new Intent(Intent.ACTION_VIEW);
            chooser.setPackage(preBrowser.packageName);
            chooser.setData(Uri.parse(url));
            if (!IntentUtils.canResolve(chooser, preBrowser.packageName)) {
                this.authService.p();
                preBrowser = this.authService.getBrowserDescriptor();
            }

            if (preBrowser != null) {
                chooser.setPackage(preBrowser.packageName);
                context.startActivity(chooser);
            }
        }
    }

    @Override
    public boolean hasAccount() {
        // True when either an access token or a legacy token is present. For example, an empty
        // access token with a legacy token gives true here, true from isLegacyLogin and false from
        // isLoggedOut.
        return !TextUtils.isEmpty(getAccessToken()) || !TextUtils.isEmpty(LocalStorage.getLegacyToken());
    }

    @Override
    public boolean isAccessTokenExpired() {
        // Compares the current wall-clock milliseconds with the parsed expiry, so an expiry of 0
        // always counts as expired.
        return System.currentTimeMillis() > getAccessTokenExpiry();
    }

    @Override
    public boolean needsRefresh() {
        // Returns false whenever test accounts are on. Otherwise an empty value from the state
        // means a refresh is needed, and a non-empty one defers to r on the state.
        d_2 authState = AuthManager.getInstance().getAuthState();
        if (TestAccounts.isEnabled()) {
            return false;
        }
        boolean isInvalid = TextUtils.isEmpty(authState.g());
        if (!isInvalid) {
            isInvalid = authState.r();
            if (isInvalid) {
                Logger.debug("the users access token needs to refresh");
            }
        }
        return isInvalid;
    }

    @Override
    public boolean isLegacyLogin() {
        return TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(LocalStorage.getLegacyToken());
    }

    @Override
    public boolean isGoogleLogin() {
        // Reads the token through the AccountProvider singleton rather than this instance
        // directly.
        return StringUtils.matchesIgnoreCase(TokenUtils.getLoginProvider(AccountProvider.getInstance().getAccessToken()), "google");
    }

    @Override
    public synchronized boolean isLoggedOut() {
        return TextUtils.isEmpty(getAccessToken()) && TextUtils.isEmpty(LocalStorage.getLegacyToken());
    }

    @Override
    public boolean hasAccessToken() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, @Nullable Intent data) {
        handleActivityResult(responseCode, data);
    }

    @Override
    public void refreshAccessToken(final AuthListener listener, final boolean isDaily, @Nullable final Throwable apiOriginThrowable) {
        final d_2 authState = AuthManager.getInstance().getAuthState();

        if (TextUtils.isEmpty(authState.g())) {
            Logger.debug("the old access token is not exist");
            notifyLoginFailed(listener);
            BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, "old access token is null");
            return;
        }

        AuthorizationResponse authorizationResponse = authState.getLastAuthorizationResponse();
        if (authorizationResponse == null) {
            notifyLoginFailed(listener);
            BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, "authorizationResponse is null");
            return;
        }

        String clientId = authorizationResponse.request.clientId;
        if (TextUtils.isEmpty(clientId)) {
            notifyLoginFailed(listener);
            BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, "clientId is null");
            return;
        }

        String refreshToken = authState.t();
        if (TextUtils.isEmpty(refreshToken)) {
            notifyLoginFailed(listener);
            BranebexAccountImpl.reportRefreshTokenFailure(apiOriginThrowable, isDaily, "refreshToken is null");
            return;
        }
        // A refresh sends only the client id and the refresh token; the code and verifier are
        // checked later in processTokenData.
        TokenRequest request = new TokenRequest(clientId, refreshToken);

        ApiClient.getInstance().getAccountApi().refreshToken(request)
                .J5(SchedulerUtils.ioThread())
                .b4(SchedulerUtils.mainThread())
                .c(new ApiObserver<ApiResponse<AccountTokenData>>() {
                    @Override
                    public void onSuccess(@NonNull ApiResponse<AccountTokenData> response) {
                        if (authServiceConfig == null) {
                            notifyLoginFailed(listener);
                            BranebexAccountImpl.reportRefreshError(apiOriginThrowable, isDaily, "mAuthServiceConfig-1 is null");
                            return;
                        }
                        AccountTokenData accountTokenData = response.data;
                        if (accountTokenData == null) {
                            notifyLoginFailed(listener);
                            BranebexAccountImpl.reportRefreshError(apiOriginThrowable, isDaily, "accountTokenData is null");
                            return;
                        }

                        TokenData tokenData = accountTokenData.tokenData();
                        if (tokenData == null) {
                            notifyLoginFailed(listener);
                            BranebexAccountImpl.reportRefreshError(apiOriginThrowable, isDaily, "tokenData is null");
                            return;
                        }
                        processTokenData(tokenData, null, listener, apiOriginThrowable, true, isDaily);
                    }

                    @Override
                    public boolean handleErrorEvent(int code, ErrorData data, Throwable error) {
                        // Returns true, unlike the login observer, which returns false.
                        return true;
                    }

                    @Override
                    public void onFail() {
                        // A failed request notifies the listener but sends no analytics report
                        // from here.
                        notifyLoginFailed(listener);
                    }
                });
    }

    @Override
    @e.b.d_2
    public void logout() {
        // Only the AuthManager state is cleared here; the legacy token and the logged-in flag are
        // not touched by this method.
        AuthManager.getInstance().clearState();
    }

    @Override
    public void setRefreshTime(long refreshTimeSpan) {
        // Stored for the next token response built in processTokenData; earlier responses keep
        // their expiry.
        this.refreshTime = refreshTimeSpan;
    }
}
