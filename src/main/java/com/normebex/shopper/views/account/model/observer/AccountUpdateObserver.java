/*
 * Adapts an ApiResponse<AccountData> to a ResultCallback<AccountData>. On success it hands on the
 * response's data, a missing data field becomes onFail, and server errors with a non-empty message
 * go to the callback's onError. With a null callback every notice is dropped.
 */
package com.normebex.shopper.views.account.model.observer;

import android.text.TextUtils;

import com.normebex.framework.http.apis.account.data.AccountData;

import core.app.framework.http.client.ApiObserver;
import core.app.framework.http.client.ApiResponse;
import core.app.framework.http.client.ErrorData;

import org.jetbrains.annotations.NotNull;

public class AccountUpdateObserver extends ApiObserver<ApiResponse<AccountData>> {

    public ApiObserver.ResultCallback<AccountData> mCallback;

    public AccountUpdateObserver(ResultCallback<AccountData> callback) {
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

        // Returns what the callback's onError returns, so the callback decides whether the error
        // counts as handled; with no callback the result is false.
        return mCallback != null && mCallback.onError(code, message);
    }

    @Override
    public void onFail() {
        if (mCallback != null) {
            mCallback.onFail();
        }
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<AccountData> body) {
        final AccountData account = body.data;
        if (account != null) {
            if (mCallback != null) {
                mCallback.onSuccess(account);
            }
        } else {
            onFail();
        }
    }
}
