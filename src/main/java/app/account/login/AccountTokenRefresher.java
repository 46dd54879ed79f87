/*
 * Refreshes the account token by sending the stored auth tag, the current refresh token and the
 * device id to the account API, then handling the reply on the Android main thread. The single
 * instance is reached through Holder.instance. The caller's listener gets onSuccessData with the
 * payload on success, and onComplete when a token is missing or the call fails. A result event is
 * tracked for both outcomes of the call.
 */
package app.account.login;

import account.auth.AccountsService;
import account.auth.AuthStateManager;
import app.action.TaskExecutors;
import app.analytics.EventTracker;
import app.feature.AccountManager;
import app.net.observer.BaseRepoObserver;
import app.net.observer.TrackingService;
import app.shipment.AppUtilsKt;
import app.util2.ViewUtils;

import com.normebex.framework.http.data.account.AccountTokenData;
import com.normebex.framework.http.params.accounts.AccountTokenParam;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 账号 Token 刷新器。
 */
public class AccountTokenRefresher {
    public long lastRequestTime = 0;

    /**
     * Holder idiom: the instance is built when Holder is first loaded, and the private constructor
     * keeps it the only one.
     */
    public static final class Holder {
        public static final AccountTokenRefresher instance = new AccountTokenRefresher();
    }
    private AccountTokenRefresher() {}


    public void refreshToken(BaseRepoObserver.Listener<Object> listener, boolean force) {
        // Skip refreshing when either token is empty
        final String oriToken = AccountsService.getInstance().getAuthTag();
        final String curToken = AuthStateManager.SingletonHolder.INSTANCE.getAuthState().getRefreshToken();
        // The listener still gets onComplete here, so anyone waiting on it is released even though
        // no request is sent.
        if (!ViewUtils.allNotEmpty(oriToken, curToken)) {
            listener.onComplete();
            return;
        }
        // Refresh token
        AccountTokenParam param = new AccountTokenParam(oriToken, curToken,
                AppUtilsKt.getDeviceUniqueId());
        // The call runs on the IO scheduler, and every callback below runs on the main thread.
        Observable<Repo<AccountTokenData>> request = TrackingService.getInstance().getAccountApi().refreshToken(param)
                .subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
        request.subscribe(new BaseRepoObserver<Repo<AccountTokenData>>() {
            @Override
            public void onSuccessData(Repo<AccountTokenData> data) {
                // On success the steps run in this order: logout with the caller's force flag, a
                // success event with code -1, then data.data to the listener.
                AccountManager.logout(force);
                EventTracker.INSTANCE.trackTokenRefreshResult(
                        AccountsService.getInstance().isBusy(), true, -1
                );
                listener.onSuccessData(data.data);
            }

            @Override
            public boolean handleApiError(int statusCode, Meta meta, Throwable error) {
                // A status of -1 is tracked as 2; any other status is tracked unchanged, for
                // example 401 stays 401.
                if (statusCode == -1) {
                    statusCode = 2;
                }
                // Failures reach the listener only as onComplete, the same signal as the
                // missing-token skip.
                listener.onComplete();
                EventTracker.INSTANCE.trackTokenRefreshResult(
                        AccountsService.getInstance().isBusy(), false, statusCode
                );
                return false;
            }

            @Override
            public void hideLoading() {
                // Do nothing.
            }
        });
    }
}
