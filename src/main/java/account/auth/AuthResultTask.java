package account.auth;

import android.content.Intent;

import com.normebex.framework.http.params.accounts.AccountTokenParam;

import i.a.f1.k2;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;
import app.action.TaskExecutors;
import app.task.BackgroundTask;
import app.util2.ViewUtils;
import app.net.observer.TrackingService;

public class AuthResultTask extends BackgroundTask<Object> {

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
        // -1 is Activity.RESULT_OK; any other result, including a cancel, fails the login without
        // a token request.
        if (resultCode != -1) {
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
        String res = data.getDataString();
        Logger.logKVpairsD("onActivityResult", new Logger.KeyValue("intent", res));
        k2.S(data, "dataIntent must not be null");
        n.a.a.e_2 response;
        // A missing response extra leaves response null, which fails the login below; malformed
        // JSON throws instead.
        if (!data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            response = null;
        } else {
            try {
                String responseJson = data.getStringExtra("net.openid.appauth.AuthorizationResponse");
                response = n.a.a.e_2.a(new JSONObject(responseJson));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Intent contains malformed auth response", e);
            }
        }
        // Only a response carrying e, used below as the code, is stored and exchanged.
        if (response != null && response.e != null) {
            n.a.a.c ex = null;
            if (data.hasExtra("net.openid.appauth.AuthorizationException")) {
                try {
                    String exceptionJson = data.getStringExtra("net.openid.appauth.AuthorizationException");
                    k2.R(exceptionJson, "jsonStr cannot be null or empty");
                    ex = n.a.a.c.c(new JSONObject(exceptionJson));
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", e);
                }
            }
            // Persisted before the exchange, so the authorization response stays saved even if the
            // exchange fails.
            AuthStateManager.SingletonHolder.INSTANCE.updateAfterAuthorization(response, ex);
        } else {
            AuthAccountImpl account = this.manager;
            account.notifyLoginFailed(true, account.callback);
            return;
        }

        AuthAccountImpl account = this.manager;
        final LoginCallback callback = account.callback;

        String code = response.e;
        n.a.a.d request = response.b_4;

        String clientId = request.c;
        String codeVerifier = request.l;
        String redirectUri = request.h.toString();

        // All four values are needed for the token exchange; any null or empty one fails the
        // login.
        if (!ViewUtils.allNotEmpty(code, clientId, codeVerifier, redirectUri)) {
            account.notifyLoginFailed(true, callback);
        } else {
            AccountTokenParam param = new AccountTokenParam(clientId
                    , code
                    , codeVerifier
                    , redirectUri);
            // The request runs on the IO scheduler and its result is delivered on the default
            // scheduler.
            TrackingService.getInstance().getAccountApi().getToken(param)
                    .t(TaskExecutors.getIoScheduler())
                    .p(TaskExecutors.getDefaultScheduler())
                    .b(new Code2TokenCallback(account, callback));
        }
    }
}
