/*
 * Adapts a plain ApiResponse to a ResultCallback<ApiResponse>. It forwards server errors that
 * carry a message to onError and passes the whole body on success.
 */
package com.normebex.shopper.views.account.model.observer;

import android.text.TextUtils;

import core.app.framework.http.client.ApiObserver;
import core.app.framework.http.client.ApiResponse;
import core.app.framework.http.client.ErrorData;

import org.jetbrains.annotations.NotNull;

public class ChangePasswordObserver extends ApiObserver<ApiResponse> {

    public ApiObserver.ResultCallback<ApiResponse> mCallback;

    public ChangePasswordObserver(ResultCallback<ApiResponse> callback) {
        mCallback = callback;
    }

    @Override
    public boolean handleErrorEvent(int httpCode, ErrorData errorData, Throwable e) {
        if (errorData == null) {
            return false;
        }

        final int code = errorData.code;
        final String message = errorData.message;
        // TextUtils.isEmpty is true for a null or zero-length message, so such an error is left
        // unhandled here and the callback's onError is not called.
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
    public void onSuccess(@NotNull ApiResponse body) {
        if (mCallback != null) {
            mCallback.onSuccess(body);
        }
    }
}
