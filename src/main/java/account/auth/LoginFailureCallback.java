/*
 * Observes a token request for a failed-login path. Success passes the result to
 * AuthAccountImpl.handleTokenResponse with the flag false. handleApiError returns true. Hiding the
 * loading state logs "authLoginFail" and posts a FinishLoginRunnable, which calls the listener's
 * onStartError.
 */
package account.auth;

import com.normebex.framework.http.data.account.AccountTokenData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import app.log.Logger;
import app.util2.ThreadUtils;
import app.net.observer.BaseRepoObserver;

public class LoginFailureCallback extends BaseRepoObserver<Repo<AccountTokenData>> {

    public final AuthAccountImpl manager;
    public final LoginCallback listener;

    public LoginFailureCallback(AuthAccountImpl manager, LoginCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public boolean handleApiError(int code, Meta repoMeta, Throwable ex) {
        // Returns true for every error code, unlike Code2TokenCallback.
        return true;
    }

    @Override
    public void onSuccessData(Repo<AccountTokenData> result) {
        AuthAccountImpl.handleTokenResponse(manager, result, false, listener);
    }

    @Override
    public void hideLoading() {
        LoginCallback callback = listener;
        // Logged each time loading is hidden, whatever the outcome.
        Logger.logError("authLoginFail");
        ThreadUtils.post(new FinishLoginRunnable(callback));
    }
}
