/*
 * Handles the result returned by the authorization activity on a background task. It checks the
 * result code and the intent, reads AppAuth's serialized AuthorizationResponse and optional
 * AuthorizationException extras, and records them through AuthStateManager. It then sends the
 * authorization code, client id, PKCE verifier and redirect URI to the account API, and
 * Code2TokenCallback handles the reply. Each rejected result before that request calls
 * notifyLoginFailed(true, callback). Malformed JSON in the extras throws IllegalArgumentException
 * instead.
 */
package account.auth;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.Preconditions;
import android.app.Activity;
import android.content.Intent;

import com.normebex.framework.http.params.accounts.AccountTokenParam;


import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;
import app.action.TaskExecutors;
import app.task.BackgroundTask;
import app.util2.ViewUtils;
import app.net.observer.TrackingService;

public class AuthResultTask extends BackgroundTask<Object> {

    /**
     * Provides the login callback and notifyLoginFailed for every outcome.
     */
    public final AuthAccountImpl manager;
    public final int resultCode;
    public final Intent data;

    public AuthResultTask(AuthAccountImpl manager, String taskName, int resultCode, Intent data) {
        super(taskName);
        this.manager = manager;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void doWork() {
        int resultCode = this.resultCode;
        // Any result other than RESULT_OK, including a cancel, fails the login without
        // a token request.
        if (resultCode != Activity.RESULT_OK) {
            Logger.logKVpairsW("the user cancel the account login or there are some errors",
                    new Logger.KeyValue("code", resultCode));
            AuthAccountImpl account = this.manager;
            account.notifyLoginFailed(true, account.callback);
            return;
        }
        Intent data = this.data;
        if (data == null) {
            Logger.logValueW("SampleApp", "the data of login result is null");
            AuthAccountImpl account = this.manager;
            account.notifyLoginFailed(true, account.callback);
            return;
        }
        // The data string may be null; it is only logged.
        String res = data.getDataString();
        Logger.logKVpairsD("onActivityResult", new Logger.KeyValue("intent", res));
        Preconditions.checkNotNull(data, "dataIntent must not be null");
        AuthorizationResponse response;
        // Without the response extra, response stays null and the failure branch below is taken.
        if (!data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            response = null;
        } else {
            try {
                String responseJson = data.getStringExtra("net.openid.appauth.AuthorizationResponse");
                response = AuthorizationResponse.jsonDeserialize(new JSONObject(responseJson));
            } catch (JSONException e) {
                // Leaves doWork as an exception rather than reporting a failed login.
                throw new IllegalArgumentException("Intent contains malformed auth response", e);
            }
        }
        // Only a response carrying an authorization code is stored and exchanged.
        if (response != null && response.authorizationCode != null) {
            AuthorizationException ex = null;
            // The exception extra is optional; ex stays null when it is absent.
            if (data.hasExtra("net.openid.appauth.AuthorizationException")) {
                try {
                    String exceptionJson = data.getStringExtra("net.openid.appauth.AuthorizationException");
                    // An empty extra is rejected here before JSON parsing.
                    Preconditions.checkNotEmpty(exceptionJson, "jsonStr cannot be null or empty");
                    ex = AuthorizationException.fromJson(new JSONObject(exceptionJson));
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", e);
                }
            }
            // The state is persisted before the token exchange, so the stored response remains
            // even if the exchange later fails.
            AuthStateManager.SingletonHolder.INSTANCE.updateAfterAuthorization(response, ex);
        } else {
            AuthAccountImpl account = this.manager;
            account.notifyLoginFailed(true, account.callback);
            return;
        }

        AuthAccountImpl account = this.manager;
        // Read once, so the failure path and Code2TokenCallback both use the same callback.
        final LoginCallback callback = account.callback;

        String code = response.authorizationCode;
        AuthorizationRequest request = response.request;

        String clientId = request.clientId;
        // The PKCE verifier that the original request carried; the token endpoint needs it
        // together with the code.
        String codeVerifier = request.codeVerifier;
        String redirectUri = request.redirectUri.toString();

        // If ViewUtils.allNotEmpty rejects any of the four values, the login fails without a
        // network call.
        if (!ViewUtils.allNotEmpty(code, clientId, codeVerifier, redirectUri)) {
            account.notifyLoginFailed(true, callback);
        } else {
            AccountTokenParam param = new AccountTokenParam(clientId
                    , code
                    , codeVerifier
                    , redirectUri);
            // The request runs on the IO scheduler, and Code2TokenCallback receives the result on
            // the default scheduler.
            TrackingService.getInstance().getAccountApi().getToken(param)
                    .subscribeOn(TaskExecutors.getIoScheduler())
                    .observeOn(TaskExecutors.getDefaultScheduler())
                    .subscribe(new Code2TokenCallback(account, callback));
        }
    }
}
