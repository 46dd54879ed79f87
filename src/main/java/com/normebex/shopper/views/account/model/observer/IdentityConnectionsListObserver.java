/*
 * Adapts a response listing identity connections to a ResultCallback that takes the whole list. A
 * missing response or list becomes onFail, and server errors that carry a message go to onError.
 * Any other error is left unhandled here.
 */
package com.normebex.shopper.views.account.model.observer;

import android.text.TextUtils;

import core.app.framework.http.apis.identity.data.IdentityConnection;
import core.app.framework.http.apis.identity.data.IdentityConnectionsResponse;
import core.app.framework.http.client.ApiObserver;
import core.app.framework.http.client.ApiResponse;
import core.app.framework.http.client.ErrorData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IdentityConnectionsListObserver extends ApiObserver<ApiResponse<IdentityConnectionsResponse>> {

    public ApiObserver.ResultCallback<List<IdentityConnection>> mCallback;

    public IdentityConnectionsListObserver(ResultCallback<List<IdentityConnection>> callback) {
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

        return mCallback != null && mCallback.onError(code, message);
    }

    @Override
    public void onFail() {
        if (mCallback != null) {
            mCallback.onFail();
        }
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<IdentityConnectionsResponse> body) {
        final IdentityConnectionsResponse response = body.data;
        if (response == null) {
            onFail();
            return;
        }

        // An empty list is not a failure here: the callback's onSuccess gets it with size 0,
        // unlike IdentityConnectionObserver, which fails on an empty list.
        List<IdentityConnection> connections = response.getConnections();
        if (connections == null) {
            onFail();
            return;
        }

        if (mCallback != null) {
            // The list is passed on exactly as getConnections() returned it.
            mCallback.onSuccess(connections);
        }
    }
}
