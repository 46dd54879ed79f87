/*
 * Adapts an ApiResponse carrying one IdentityConnection to a ResultCallback;
 * AccountModelImpl.unbindAccount uses it. A null data field becomes onFail, and server errors with
 * a non-empty message are passed to onError.
 */
package com.normebex.shopper.views.account.model.observer;

import android.text.TextUtils;

import core.app.framework.http.apis.identity.data.IdentityConnection;
import core.app.framework.http.client.ApiObserver;
import core.app.framework.http.client.ApiResponse;
import core.app.framework.http.client.ErrorData;

import org.jetbrains.annotations.NotNull;

public class IdentityConnectionsObserver extends ApiObserver<ApiResponse<IdentityConnection>> {

    public ResultCallback<IdentityConnection> mCallback;

    public IdentityConnectionsObserver(ResultCallback<IdentityConnection> callback) {
        mCallback = callback;
    }

    @Override
    public boolean handleErrorEvent(int httpCode, ErrorData errorData, Throwable e) {
        if (errorData == null) {
            return false;
        }

        final int code = errorData.code;
        final String message = errorData.message;
        if (TextUtils.isEmpty(message)) {
            return false;
        }

        // The callback decides: its onError result is returned as is, so its true or false is what
        // ApiObserver receives.
        return mCallback != null && mCallback.onError(code, message);
    }

    @Override
    public void onFail() {
        if (mCallback != null) {
            mCallback.onFail();
        }
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<IdentityConnection> body) {
        final IdentityConnection connection = body.data;
        // Same shape as DisconnectObserver's success path, but here error messages do reach the
        // callback.
        if (connection == null) {
            onFail();
            return;
        }
        if (mCallback != null) {
            mCallback.onSuccess(connection);
        }
    }
}
