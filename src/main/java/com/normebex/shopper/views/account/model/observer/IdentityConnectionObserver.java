/*
 * Reduces a response that lists identity connections to a single IdentityConnection for a
 * ResultCallback. Success needs a response, a non-null list and at least one entry; any gap
 * becomes onFail. Server errors with a message go to onError.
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

public class IdentityConnectionObserver extends ApiObserver<ApiResponse<IdentityConnectionsResponse>> {

    public ApiObserver.ResultCallback<IdentityConnection> mCallback;

    public IdentityConnectionObserver(ResultCallback<IdentityConnection> callback) {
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

        // The callback's answer becomes this method's result; no callback means false.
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

        // Each of the three checks from here ends in onFail(), so the callback cannot tell an
        // absent response, an absent list and an empty list apart.
        List<IdentityConnection> connections = response.getConnections();
        if (connections == null) {
            onFail();
            return;
        }

        if (connections.size() == 0) {
            onFail();
            return;
        }

        if (mCallback != null) {
            // Only the first entry is passed on: with the list [a, b, c] the callback gets a, and
            // b and c are dropped.
            mCallback.onSuccess(connections.get(0));
        }
    }
}
