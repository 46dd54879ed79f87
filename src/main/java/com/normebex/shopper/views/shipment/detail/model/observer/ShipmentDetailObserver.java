/*
 * Turns a shipment detail API response into a ShipmentDetail for a result callback and maps
 * failures onto that callback's error and failure methods. onSuccess validates the response item,
 * builds the detail using the constructor's save-to-database flag and hands it to the callback.
 * Only afterwards, and only when unread checking was requested, does it ask ShipmentListModel to
 * mark the tracking read, posting a TrackingUpdateEvent on the EventBus if that succeeds.
 * handleErrorEvent turns bare network exceptions into a no-connection message before deferring to
 * the callback.
 */
package com.normebex.shopper.views.shipment.detail.model.observer;

import app.core2.AppUtils;

import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.framework.event.TrackingUpdateEvent;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;

import app.core.framework.model.shipment.ShipmentDetail;
import app.core.framework.http.api.shipment.response.ShipmentDataItem;
import app.core.framework.http.callback.ResultListener;
import app.core.framework.http.observer.ApiObserver;
import app.core.framework.http.observer.ApiResponse;
import app.core.framework.http.observer.ErrorData;
import app.core.shopper.views.shipment.detail.data.model.TrackingInfoUtils;
import app.core.shopper.views.shipment.util.converter.ShipmentConverter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

public class ShipmentDetailObserver extends ApiObserver<ApiResponse<ShipmentDataItem>> {

    /**
     * May be null; each use below is null-checked, so without a callback only the read-status side
     * effect remains.
     */
    public ResultCallback<ShipmentDetail> mShipmentDetailCallback;
    /**
     * Passed to TrackingInfoUtils.buildDetail as is and to ShipmentConverter.isValid negated.
     */
    public boolean mNeedSaveDb;
    public boolean mNeedCheckUnread;

    /**
     * This constructor leaves mNeedCheckUnread false, so no read-status update runs after a
     * success.
     */
    public ShipmentDetailObserver(ResultCallback<ShipmentDetail> callback, boolean needSaveDb) {
        mShipmentDetailCallback = callback;
        mNeedSaveDb = needSaveDb;
    }

    public ShipmentDetailObserver(ResultCallback<ShipmentDetail> callback, boolean needSaveDb, boolean needCheckUnread) {
        mShipmentDetailCallback = callback;
        mNeedSaveDb = needSaveDb;
        mNeedCheckUnread = needCheckUnread;
    }

    @Override
    public boolean handleErrorEvent(int resultCode, ErrorData errorData, Throwable t) {
        // without error data, only network failures are reported, as a "no connection" error
        if (errorData == null && (t instanceof UnknownHostException || t instanceof ConnectException
                || t instanceof SocketTimeoutException)) {
            // Code -1 marks a synthesized connection error: for example, a SocketTimeoutException
            // with no error data reaches the callback as onError(-1, no-connection text).
            errorData = new ErrorData();
            errorData.code = -1;
            errorData.message = AppUtils.getStringRes(R.string.common_no_connection);
        }
        // Any other throwable that arrives without error data returns false.
        if (errorData == null) {
            return false;
        }
        final int code = errorData.code;
        final String message = errorData.message;

        // An empty message also returns false even when a code is present, so the callback never
        // receives an error without text.
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        if (mShipmentDetailCallback != null) {
            // The callback's own boolean becomes the return value.
            return mShipmentDetailCallback.onError(code, message);
        }
        return false;
    }

    @Override
    public void onFail() {
        if (mShipmentDetailCallback != null) {
            mShipmentDetailCallback.onFailed();
        }
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<ShipmentDataItem> result) {
        final ShipmentDataItem shipmentDataItem = result.data;
        final boolean isValid = ShipmentConverter.isValid(shipmentDataItem, !mNeedSaveDb);
        // An invalid item goes through onFail, so the callback gets onFailed and neither the
        // detail build nor the read-status check runs.
        if (!isValid) {
            onFail();
            return;
        }
        ShipmentDetail shipmentDetail = TrackingInfoUtils.buildDetail(shipmentDataItem, mNeedSaveDb, true);
        if (mShipmentDetailCallback != null) {
            mShipmentDetailCallback.onSuccess(shipmentDetail);
        }
        // Runs after the callback, so the screen receives the detail before any read-status
        // request is made.
        checkAndRefreshReadStatus(shipmentDataItem);
    }

    private void checkAndRefreshReadStatus(ShipmentDataItem data) {
        if (!mNeedCheckUnread) {
            return;
        }
        if (data == null) {
            return;
        }
        ShipmentData shipmentData = data.getData();
        if (shipmentData == null) {
            return;
        }
        // Only unread trackings trigger a model call; already-read ones stop here.
        if (!shipmentData.isUnread()) {
            return;
        }
        ShipmentListModel.getInstance().updateReadStatus(shipmentData.getTrackingId(), new ResultListener<List<ShipmentData>>() {
            @Override
            public void onSuccess(List<ShipmentData> data) {
                // A plain, non-sticky post reaches only subscribers registered at that moment; the
                // failure and error paths post nothing.
                EventBus.getDefault().post(new TrackingUpdateEvent(0));
            }

            @Override
            public void onFailure(String message, List<ShipmentData> data) {
                // do nothing
            }

            @Override
            public void onError(int resultCode) {
                // do nothing
            }
        });
    }

}
