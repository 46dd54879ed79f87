/*
 * Observer of a token refresh request that forwards to an optional listener. Success calls the
 * listener's onSuccessData with null instead of the response. The end of loading calls onComplete.
 * Every API error is returned as unhandled, leaving it to BaseRepoObserver.
 */
package app.account.login;

import app.net.observer.BaseRepoObserver;

import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

public class TokenRefreshObserver extends BaseRepoObserver<Repo<Object>> {
    public final Listener delegate;

    public TokenRefreshObserver(AccountTokenRefresher refresher, Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccessData(Repo<Object> t) {
        if (delegate != null) {
            // The response body is never passed on, so listeners only learn that the refresh
            // succeeded.
            delegate.onSuccessData(null);
        }
    }

    @Override
    public boolean handleApiError(int statusCode, Meta meta, Throwable error) {
        return false;
    }

    @Override
    public void hideLoading() {
        if (delegate != null) {
            delegate.onComplete();
        }
    }
}
