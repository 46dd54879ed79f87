/*
 * Handles the response to creating a tracked shipment. A body holding a shipment goes to the
 * callback's onSuccess and its tracking id is saved through TrackingIdStore; a missing body or
 * shipment goes to onFail. Error events with no error data are mapped to code -1 and a
 * no-connection message for network failures before onError is called. The isFromUpgrade flag,
 * fixed at construction, makes every error report true without reaching the callback.
 */
package com.normebex.shopper.views.tracking.model.observer;

import app.core2.AppUtils;

import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;

import f.a.c.h.a.k.b.ShipmentResponse;
import f.a.c.h.i.ApiObserver;
import f.a.c.h.i.ApiResponse;
import f.a.c.h.i.ErrorData;
import f.a.d.j.b.TrackingIdStore;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;

public class TrackingAddCreateObserver extends ApiObserver<ApiResponse<ShipmentResponse>> {

    public ResultCallback<ShipmentData> mCallback;

    /**
     * When true, handleErrorEvent returns true for every error and skips the callback.
     */
    public boolean isFromUpgrade;

    public TrackingAddCreateObserver(ResultCallback<ShipmentData> callback, boolean fromUpgrade) {
        mCallback = callback;
        isFromUpgrade = fromUpgrade;
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<ShipmentResponse> response) {

        final ShipmentResponse data = response.data;
        if (data == null || data.shipment == null) {
            if (mCallback != null) {
                mCallback.onFail();
            }
        } else {
            if (mCallback != null) {
                final ShipmentData shipment = data.shipment;
                // The callback is told first and the tracking id is stored afterwards. Storing
                // happens only when a callback is set and the id is non-empty.
                mCallback.onSuccess(shipment);

                if (shipment != null && !TextUtils.isEmpty(shipment.getTrackingId())) {
                    TrackingIdStore.saveTrackingId(shipment.getTrackingId());
                }

            }
        }
    }

    @Override
    public boolean handleErrorEvent(int code, ErrorData errorData, Throwable e) {

        if (isFromUpgrade) {
            // Errors during an upgrade are treated as handled.
            return true;
        }

        if (errorData == null) {
            // For example, a SocketTimeoutException with no server body becomes code -1 with the
            // no-connection string. Any other exception without error data returns false.
            if ((e instanceof UnknownHostException || e instanceof ConnectException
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
        // An error with an empty message is not forwarded to the callback.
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
