/*
 * Passes the raw ShipmentData from a shipment API response to a result callback, without the
 * conversion, validation or database work of the detail observer. A missing response item, or
 * missing data inside it, is routed through onFail, so the callback sees onFailed instead of a
 * null value.
 */
package com.normebex.shopper.views.shipment.detail.model.observer;

import com.normebex.framework.http.apis.shipment.data.ShipmentData;

import app.core.framework.http.api.shipment.response.ShipmentDataItem;
import app.core.framework.http.observer.ApiObserver;
import app.core.framework.http.observer.ApiResponse;
import app.core.framework.http.observer.ErrorData;

import org.jetbrains.annotations.NotNull;

public class UpDateTrackingObserver extends ApiObserver<ApiResponse<ShipmentDataItem>> {

    public ResultCallback<ShipmentData> mShipmentDetailCallback;

    public UpDateTrackingObserver(ResultCallback<ShipmentData> callback) {
        mShipmentDetailCallback = callback;
    }

    @Override
    public boolean handleErrorEvent(int resultCode, ErrorData errorData, Throwable t) {
        // Returns false for every error without reading its arguments, so this observer never
        // calls the callback's onError.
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
        if (shipmentDataItem == null) {
            onFail();
            return;
        }
        final ShipmentData data = shipmentDataItem.getData();
        if (data == null) {
            onFail();
            return;
        }
        if (mShipmentDetailCallback != null) {
            mShipmentDetailCallback.onSuccess(data);
        }
    }
}
