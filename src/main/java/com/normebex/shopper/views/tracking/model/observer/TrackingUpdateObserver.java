/*
 * Handles the response to updating a shipment: a present body is passed straight to the callback's
 * onSuccess, and a missing one to onFail. Error events without server data become code -1 with a
 * no-connection message when the cause is an unknown host, a connect failure or a socket timeout.
 * Other errors go to onError only when their message is non-empty.
 */
package com.normebex.shopper.views.tracking.model.observer;

import app.core2.AppUtils;

import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;

import f.a.c.h.i.ApiObserver;
import f.a.c.h.i.ApiResponse;
import f.a.c.h.i.ErrorData;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;

public class TrackingUpdateObserver extends ApiObserver<ApiResponse<ShipmentData>> {
    /**
     * May be null. Every method checks it and then drops the result.
     */
    public ResultCallback<ShipmentData> mCallback;

    public TrackingUpdateObserver(ResultCallback<ShipmentData> callback) {
        mCallback = callback;
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<ShipmentData> result) {
        final ShipmentData data = result.data;
        if (data == null) {
            if (mCallback != null) {
                mCallback.onFail();
            }
        } else {
            if (mCallback != null) {
                mCallback.onSuccess(data);
            }
        }
    }

    @Override
    public boolean handleErrorEvent(int code, ErrorData errorData, Throwable e) {

        if (errorData == null) {
            // Any other exception with no error data returns false without touching the callback.
            if ((e instanceof UnknownHostException
                    || e instanceof ConnectException
                    || e instanceof SocketTimeoutException)) {
                errorData = new ErrorData();
                errorData.code = -1;
                errorData.message = AppUtils.getStringRes(R.string.common_no_connection);
            } else {
                return false;
            }
        }

        final int retCode = errorData.code;
        final String errorMsg = errorData.message;
        // An empty message, from the server or the string resource, stops forwarding and returns
        // false.
        if (TextUtils.isEmpty(errorMsg)) {
            return false;
        }
        return mCallback != null && mCallback.onError(retCode, errorMsg);
    }

    @Override
    public void onFail() {
        if (mCallback != null) {
            mCallback.onFail();
        }
    }
}
