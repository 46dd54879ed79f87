/*
 * Handles the response to one shipment list request and passes the outcome to a list callback.
 * Network exceptions with no server error become error code -1 with the no-connection message.
 * Other errors reach the callback only if they carry a message. On success it clears the stored
 * shipments when this is a first-page request, saves the new offsets on the shared
 * ShipmentListModel, and writes the converted shipments and their entities to ShipmentDatabase on
 * the calling thread. The result list is then posted through ThreadUtils to the callback's
 * onSuccess.
 */
package com.normebex.shopper.views.shipment.model.observer;

import app.core2.AppUtils;

import android.text.TextUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;

import androidx.annotation.NonNull;

import app.util2.ThreadUtils;
import core.base.data.local.shipment.ActiveShipmentEntity;
import core.base.data.local.shipment.ArchivedShipmentEntity;
import core.base.data.local.shipment.ShipmentDatabase;
import core.base.data.local.shipment.ShipmentEventEntity;
import core.base.data.local.shipment.ShipmentModel;
import core.base.data.net.api.shipment.model.ActiveShipment;
import core.base.data.net.api.shipment.model.ArchivedShipment;
import core.base.data.net.api.shipment.model.ShipmentItem;
import core.base.data.net.api.shipment.model.ShipmentListResponse;
import core.base.data.net.observer.ApiObserver;
import core.base.data.net.observer.ApiResponse;
import core.base.app.ui.shipment.helper.convert.ShipmentConverter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ShipmentListObserver extends ApiObserver<ApiResponse<ShipmentListResponse>> {
    public static final int NONE_DATA = 0;
    public ApiObserver.Callback<List<ShipmentModel>> mShipmentListCallback;
    public int mLastOffsetCurrent;
    public int mLastOffsetPast;
    public boolean isRefresh;

    public ShipmentListObserver(ApiObserver.Callback<List<ShipmentModel>> shipmentListCallback,
                                int lastOffsetCurrent, int lastOffsetPast) {
        mShipmentListCallback = shipmentListCallback;
        mLastOffsetCurrent = lastOffsetCurrent;
        mLastOffsetPast = lastOffsetPast;
        // A request counts as a refresh only when both offsets are zero. (0, 0) wipes the stored
        // shipments before saving, while (20, 0) or (0, 5) adds to them.
        isRefresh = lastOffsetCurrent == 0 && lastOffsetPast == 0;
    }

    @Override
    public boolean handleErrorEvent(int errorCode, ApiResponse.Error error, Throwable e) {
        // With no server error, only the three network exception types are turned into an error.
        // Any other throwable returns false and the callback is not called.
        if (null == error) {
            if (e instanceof UnknownHostException || e instanceof ConnectException
                    || e instanceof SocketTimeoutException) {
                // Network failures are reported with code -1
                error = new ApiResponse.Error();
                error.setCode(-1);
                error.setMessage(AppUtils.getStringRes(R.string.common_no_connection));
            } else {
                return false;
            }
        }
        int code = error.getCode();
        String msg = error.getMessage();
        // An error with an empty message is never passed on, whatever its code.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        // True only when a callback exists and its onError reports the error as handled.
        return mShipmentListCallback != null && mShipmentListCallback.onError(code, msg);
    }

    @Override
    public void onFail() {
        if (mShipmentListCallback != null) {
            mShipmentListCallback.onFailure();
        }
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull ApiResponse<ShipmentListResponse> response) {
        ShipmentListResponse data = response.getData();
        // A response without a payload goes to the same path as a failed request.
        if (null == data) {
            onFail();
            return;
        }
        if (isRefresh) {
            ShipmentDatabase.clearShipments();
        }
        // The model gets the new offsets from the response, but handleShipmentData below still
        // uses the offsets this observer was built with.
        ShipmentListModel.getInstance().setCurrentOffset(data.getCurrentOffset());
        ShipmentListModel.getInstance().setPastOffset(data.getPastOffset());
        final List<ShipmentModel> shipments = handleShipmentData(data,
                mLastOffsetCurrent, mLastOffsetPast);

        // The database writes above are already finished when the callback runs, so a list
        // reloaded from the database inside onSuccess includes this page.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mShipmentListCallback != null) {
                    mShipmentListCallback.onSuccess(shipments);
                }
            }
        });
    }

    /**
     * Converts the response to list models using the earlier offsets. It then builds active,
     * archived and archived-event entities keyed by each item's shipment key, and stores all of
     * them in ShipmentDatabase.
     */
    private List<ShipmentModel> handleShipmentData(@NonNull ShipmentListResponse data,
                                                   int lastOffsetCurrent,
                                                   int lastOffsetPast) {
        List<ShipmentModel> shipments = ShipmentConverter.toShipmentModels(data,
                lastOffsetCurrent, lastOffsetPast);

        List<ShipmentItem> shipmentItems = data.getShipments();
        List<ActiveShipmentEntity> allCurrentShipments = new ArrayList<>();
        List<ArchivedShipmentEntity> allPastShipments = new ArrayList<>();
        List<ShipmentEventEntity> allPastShipmentEvents = new ArrayList<>();
        for (ShipmentItem item : shipmentItems) {
            if (null == item) {
                continue;
            }

            String tag = ShipmentConverter.getShipmentKey(item);
            ActiveShipment currentShipment = item.getActiveShipment();
            ArchivedShipment pastShipment = item.getArchivedShipment();
            // One item can add to both the active and the archived lists when both of its parts
            // are valid.
            if (ShipmentConverter.isValid(currentShipment)) {
                ActiveShipmentEntity shipmentEntity = ShipmentConverter.toEntity(tag,
                        currentShipment);
                allCurrentShipments.add(shipmentEntity);
            }

            if (ShipmentConverter.isValid(pastShipment)) {
                ArchivedShipmentEntity shipmentEntity = ShipmentConverter.toEntity(tag,
                        pastShipment);
                allPastShipments.add(shipmentEntity);

                List<ShipmentEventEntity> eventEntities = ShipmentConverter.toEventEntities(tag,
                        pastShipment);
                allPastShipmentEvents.addAll(eventEntities);
            }
        }
        if (!AppUtils.isCollectionEmpty(shipments)) {
            ShipmentDatabase.saveShipments(shipments);
        }
        // Each table is cleared and refilled only when the new batch has rows. A response with 3
        // active and 0 archived shipments replaces the active table and leaves the stored archived
        // rows and events in place.
        if (!AppUtils.isCollectionEmpty(allCurrentShipments)) {
            ShipmentDatabase.clearActiveShipments();
            ShipmentDatabase.saveActiveShipments(allCurrentShipments);
        }
        if (!AppUtils.isCollectionEmpty(allPastShipments)) {
            ShipmentDatabase.clearPastShipments();
            ShipmentDatabase.saveArchivedShipments(allPastShipments);
        }
        if (!AppUtils.isCollectionEmpty(allPastShipmentEvents)) {
            ShipmentDatabase.clearShipmentEvents();
            ShipmentDatabase.saveShipmentEvents(allPastShipmentEvents);
        }
        return shipments;
    }
}
