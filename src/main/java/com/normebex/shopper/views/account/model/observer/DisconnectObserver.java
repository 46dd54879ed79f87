/*
 * Adapts an ApiResponse<IdentityConnection> to a ResultCallback: a non-null data field is passed
 * to onSuccess and a null one to onFail. Error details are never passed on, since handleErrorEvent
 * returns false without calling the callback's onError.
 */
package com.normebex.shopper.views.account.model.observer;

import core.app.framework.http.apis.identity.data.IdentityConnection;
import core.app.framework.http.client.ApiObserver;
import core.app.framework.http.client.ApiResponse;
import core.app.framework.http.client.ErrorData;

import org.jetbrains.annotations.NotNull;

public class DisconnectObserver extends ApiObserver<ApiResponse<IdentityConnection>> {

    public ResultCallback<IdentityConnection> mCallback;

    public DisconnectObserver(ApiObserver.ResultCallback<IdentityConnection> mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public boolean handleErrorEvent(int httpCode, ErrorData errorData, Throwable e) {
        return false;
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
        if (connection == null) {
            // Goes through this class's own onFail, so the null-callback check lives in one place.
            onFail();
            return;
        }
        if (mCallback != null) {
            mCallback.onSuccess(connection);
        }
    }
}
