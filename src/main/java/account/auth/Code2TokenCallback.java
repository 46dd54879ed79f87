/*
 * Observes the reply to the code-to-token request. An API error records a failed-login analytics
 * event, flagged by whether the login type is 1. Success passes the result to
 * AuthAccountImpl.handleTokenResponse with the flag true. Hiding the loading state posts a
 * DismissLoginRunnable, which calls the listener's onStartError.
 */
package account.auth;

import com.normebex.framework.http.data.account.AccountTokenData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import app.log.Logger;
import app.util2.ThreadUtils;
import app.analytics.EventTracker;
import app.net.observer.BaseRepoObserver;

public class Code2TokenCallback extends BaseRepoObserver<Repo<AccountTokenData>> {

    public final AuthAccountImpl manager;
    public final LoginCallback listener;

    public Code2TokenCallback(AuthAccountImpl manager, LoginCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public boolean handleApiError(int code, Meta repoMeta, Throwable ex) {
        // 数据打点
        EventTracker.INSTANCE.trackLogin(manager.loginType == 1, false, code);
        // Returns false, where LoginFailureCallback returns true for the same hook.
        return false;
    }

    @Override
    public void onSuccessData(Repo<AccountTokenData> result) {
        Logger.logValueI("code2Token success");
        // Passes true here; LoginFailureCallback makes the same call with false.
        AuthAccountImpl.handleTokenResponse(manager, result, true, listener);
    }


    @Override
    public void hideLoading() {
        LoginCallback callback = listener;
        // Posted rather than called directly; the runnable skips a null listener.
        ThreadUtils.post(new DismissLoginRunnable(callback));
    }
}
