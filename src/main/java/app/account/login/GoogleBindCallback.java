/*
 * Observer for a Gmail bind request that only logs: a debug line on success and an error line from
 * hideLoading. It returns true for every API error.
 */
package app.account.login;

import app.log.Logger;
import app.net.observer.BaseRepoObserver;

import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

public class GoogleBindCallback extends BaseRepoObserver<Repo<Object>> {

    public GoogleBindCallback(AccountTokenRefresher refresher) {
    }

    @Override
    public void onSuccessData(Repo<Object> t) {
        Logger.logValueD("GoogleLoginPresenter", "绑gmail 成功");
    }

    @Override
    public boolean handleApiError(int statusCode, Meta meta, Throwable error) {
        return true;
    }

    @Override
    public void hideLoading() {
        Logger.logErrorDetail("GoogleLoginPresenter", "绑gmail 失败", null);
    }
}
