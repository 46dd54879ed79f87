/*
 * Implements AccountModel as a process-wide singleton that turns account operations into network
 * calls. Each method builds an RxJava chain on an API from ApiClient or ApiManager and subscribes
 * on SchedulerUtils' main scheduler. It hands the result to a ResultCallback, mostly through an
 * observer class that unwraps ApiResponse and reports success, errors or failure. syncAccount also
 * reads the session from UserSession, records the outcome with AnalyticsTracker and sets
 * FeatureFlags on success. Callbacks may be null; every path checks before calling them.
 */
package com.normebex.shopper.views.account.model;

import app.util2.ViewUtils;

import com.normebex.framework.http.apis.account.data.AccountData;
import com.normebex.shopper.views.account.model.observer.AccountUpdateObserver;
import com.normebex.shopper.views.account.model.observer.ChangePasswordObserver;
import com.normebex.shopper.views.account.model.observer.DisconnectObserver;
import com.normebex.shopper.views.account.model.observer.IdentityConnectionObserver;
import com.normebex.shopper.views.account.model.observer.IdentityConnectionsListObserver;
import com.normebex.shopper.views.account.model.observer.IdentityConnectionsObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.app.common.rx.SchedulerUtils;
import app.util.strings.StringUtils;
import core.app.framework.analytics.AnalyticsTracker;
import core.app.framework.http.apis.identity.data.IdentityConnection;
import core.app.framework.http.body.account.AccountSyncRequest;
import core.app.framework.http.body.account.ChangeCredentialRequest;
import core.app.framework.http.body.account.IdentityConnectionRequest;
import core.app.framework.http.body.account.ProfileUpdateRequest;
import core.app.framework.http.client.ApiCallback;
import core.app.framework.http.client.ApiClient;
import core.app.framework.http.client.ApiManager;
import core.app.framework.http.client.ApiObserver;
import core.app.framework.http.client.ApiResponse;
import core.app.framework.http.client.ErrorData;
import core.app.ui.mvp.model.account.AccountModel;
import core.app.ui.state.account.FeatureFlags;
import core.session.user.UserSession;
import core.session.user.device.DeviceTokenProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AccountModelImpl implements AccountModel {

    /**
     * Holds the single instance; the JVM creates INSTANCE when this class is first initialized,
     * which the first getInstance() call triggers.
     */
    public static final class InstanceHolder {
        public static AccountModelImpl INSTANCE = new AccountModelImpl();

        public static AccountModelImpl get() {
            return INSTANCE;
        }
    }


    public static AccountModelImpl getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Shared failure path for a ResultCallback<Object>; a null callback is ignored, so callers may
     * pass null.
     */
    private void notifyFailure(ApiObserver.ResultCallback<Object> callback) {
        if (callback != null) {
            callback.onFail();
        }
    }

    public static final int TIMEOUT_MS = 2000;

    @Override
    @Deprecated
    public void getAccount(ApiObserver.ResultCallback<AccountData> callback) {
    }

    @Override
    public void syncAccount(final ApiObserver.ResultCallback<Object> callback) {
        final String accountId = UserSession.getInstance().getUserId();
        final String accessToken = UserSession.getInstance().getSessionToken();
        // When ViewUtils.allNotEmpty rejects the id and token pair, the callback fails at once and
        // no request or analytics event is sent.
        if (!ViewUtils.allNotEmpty(accountId, accessToken)) {
            notifyFailure(callback);
            return;
        }

        AccountSyncRequest syncRequest = new AccountSyncRequest(accountId, accessToken);

        // Uses ApiClient's auth API, not the ApiManager account API that the other calls here use.
        ApiClient.getInstance()
                .getAuthApi()
                .syncAccount(syncRequest)
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Object>() {
                    // On a server error the caller only hears onFail, not the code or message,
                    // while the code is recorded with the failure event.
                    @Override
                    public boolean onError(int code, String message) {
                        notifyFailure(callback);

                        // The analytics id comes from getAccountId(), not from the getUserId()
                        // value sent in the request.
                        AnalyticsTracker.INSTANCE.trackSyncFailure(UserSession.getInstance().getAccountId(), false, code);

                        return false;
                    }

                    @Override
                    public boolean onThrowable(Throwable e) {
                        notifyFailure(callback);

                        // A thrown error has no server code, so the fixed value 2 is passed where
                        // onError passes the code.
                        AnalyticsTracker.INSTANCE.trackSyncFailure(UserSession.getInstance().getAccountId(), false, 2);
                        return false;
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        // Set before the callback runs, so code reacting to the success already
                        // sees the account marked as synced.
                        FeatureFlags.setAccountSynced();

                        AnalyticsTracker.INSTANCE.trackSyncSuccess(UserSession.getInstance().getAccountId(), true);

                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Unregisters this device's token. handleErrorEvent takes no error itself, and the callback
     * only ever receives onFail or onSuccess(null), never the response body.
     */
    @Override
    public void unregisterDevice(final ApiObserver.ResultCallback<Object> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .unregisterDevice(DeviceTokenProvider.getDeviceToken())
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponse>() {
                    @Override
                    public boolean handleErrorEvent(int code, ErrorData errorData, Throwable e) {
                        return false;
                    }

                    @Override
                    public void onFail() {
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull ApiResponse body) {
                        // A body with a null result counts as failure and goes through this
                        // observer's own onFail, so the callback learns of it the same way as any
                        // other failure.
                        if (body.result == null) {
                            onFail();
                            return;
                        }

                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * AccountUpdateObserver unwraps ApiResponse<AccountData>. The callback gets the returned
     * account, or onFail when data is missing, or onError for server errors that carry a message.
     */
    @Override
    public void updateAccount(ProfileUpdateRequest request, ApiObserver.ResultCallback<AccountData> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .updateAccount(request)
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountUpdateObserver(callback));
    }

    @Override
    public void getIdentityConnection(String identityId, ApiObserver.ResultCallback<IdentityConnection> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .getIdentityConnection(identityId)
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdentityConnectionObserver(callback));

    }

    /**
     * Shares AccountUpdateObserver with updateAccount, so the callback receives the updated
     * AccountData from the response.
     */
    @Override
    public void changeEmail(ChangeCredentialRequest request, ApiObserver.ResultCallback<AccountData> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .changeEmail(request)
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountUpdateObserver(callback));
    }

    /**
     * ChangePasswordObserver passes the whole ApiResponse on success without checking its data.
     */
    @Override
    public void changePassword(@NonNull ChangeCredentialRequest request, ApiObserver.ResultCallback<ApiResponse> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .changePassword(request)
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangePasswordObserver(callback));
    }

    /**
     * Calls unbindIdentity; IdentityConnectionsObserver hands back the single connection in the
     * response and fails when it is null.
     */
    @Override
    public void unbindAccount(IdentityConnectionRequest request, ApiObserver.ResultCallback<IdentityConnection> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .unbindIdentity(request)
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdentityConnectionsObserver(callback));
    }

    /**
     * Sends the id with the provider string "facebook" to disconnectIdentity. DisconnectObserver
     * ignores error details and reports only the returned connection or onFail.
     */
    @Override
    public void disconnectFacebook(String facebookId, ApiObserver.ResultCallback<IdentityConnection> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .disconnectIdentity(facebookId, "facebook")
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisconnectObserver(callback));
    }

    /**
     * Uses removeIdentity with "google", and results are observed on
     * SchedulerUtils.getBackgroundScheduler() instead of AndroidSchedulers.mainThread(), so
     * callback code must not assume the main thread.
     */
    @Override
    public void disconnectGoogle(String googleId, ApiObserver.ResultCallback<IdentityConnection> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .removeIdentity(googleId, "google")
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(SchedulerUtils.getBackgroundScheduler())
                .subscribe(new DisconnectObserver(callback));
    }

    /**
     * IdentityConnectionsListObserver passes on the full list, which may be empty; only a missing
     * response or list fails.
     */
    @Override
    public void getConnectedAccounts(ApiObserver.ResultCallback<List<IdentityConnection>> callback) {
        ApiManager.getInstance()
                .getAccountApi()
                .getIdentityConnections()
                .subscribeOn(SchedulerUtils.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdentityConnectionsListObserver(callback));
    }
}
