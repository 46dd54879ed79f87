/*
 * Receives one page of the shipment list from the server, stores it in the local database and
 * passes the converted items to a result callback on the UI thread. The constructor records the
 * offsets of the current and past lists, and both being zero marks the request as a refresh. On a
 * refresh, onSuccess clears stored shipments, and handleShipmentData then replaces info, courier
 * and courier-detail rows instead of adding to them. Error paths report through the same callback,
 * as onError with a code and message or as onFailure.
 */
package com.normebex.shopper.views.shipment.model.observer;

import app.core2.AppUtils;

import android.text.TextUtils;

import com.normebex.NormeBex.R;
import app.util2.ThreadUtils;
import com.normebex.framework.db.entity.CourierEntity;
import com.normebex.framework.db.entity.ShipmentCourierDetailEntity;
import com.normebex.framework.db.entity.ShipmentCourierEntity;
import com.normebex.framework.db.entity.ShipmentDao;
import com.normebex.framework.db.entity.ShipmentInfoEntity;
import com.normebex.framework.db.entity.ShipmentItem;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.framework.http.apis.shipmentlist.data.ShipmentCourierInfo;
import com.normebex.framework.http.apis.shipmentlist.data.ShipmentDataItem;
import com.normebex.framework.http.apis.shipmentlist.data.ShipmentDataList;
import com.normebex.framework.http.apis.shipmentlist.data.ShipmentInfo;
import com.normebex.framework.http.apis.tracking.data.CourierData;
import com.normebex.framework.http.apis.tracking.data.CouriersListData;
import com.normebex.framework.http.core.ApiObserver;
import com.normebex.framework.http.core.ApiResponse;
import com.normebex.framework.http.core.ErrorData;
import com.normebex.shopper.views.shipment.helper.convert.ShipmentConverter;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;
import com.normebex.shopper.views.shipment.util.ShipmentIdCollector;
import com.normebex.shopper.views.tracking.model.observer.CouriersSearchObserver;

import androidx.annotation.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrackingListObserver extends ApiObserver<ApiResponse<ShipmentDataList>> {

    // 获取数据为空
    public static final int NONE_DATA = 0;

    /**
     * True only when both offsets are zero: constructing with (0, 0) is a refresh, while (20, 0)
     * or (0, 15) loads a following page.
     */
    public boolean isRefresh;

    /**
     * Offset of the current-shipment list at the time of the request, passed unchanged to
     * ShipmentConverter.toShipmentItems.
     */
    public int mLastOffsetCurrent;

    /**
     * Offset of the past-shipment list, used together with mLastOffsetCurrent for conversion and
     * for deciding isRefresh.
     */
    public int mLastOffsetPast;

    /**
     * May be null; every use below checks it first, so a missing callback makes results and errors
     * silently dropped.
     */
    public ApiObserver.ResultCallback<List<ShipmentItem>> mShipmentListCallback;

    public TrackingListObserver(ApiObserver.ResultCallback<List<ShipmentItem>> callback, int offsetCurrent, int offsetPast) {
        this.mShipmentListCallback = callback;
        this.mLastOffsetCurrent = offsetCurrent;
        this.mLastOffsetPast = offsetPast;
        isRefresh = (offsetCurrent == 0 && offsetPast == 0);
    }

    @Override
    public boolean handleErrorEvent(int event, ErrorData errorData, Throwable t) {
        // A DNS, connect or timeout failure that arrives without server error data gets a made-up
        // error with code -1 and the no-connection message, so the callback can still show
        // something; any other failure without error data is reported as unhandled by returning
        // false.
        if (errorData == null && (t instanceof UnknownHostException
                || t instanceof ConnectException
                || t instanceof SocketTimeoutException)) {
            errorData = new ErrorData();
            errorData.code = -1;
            errorData.message = AppUtils.getStringRes(R.string.common_no_connection);
        } else if (errorData == null) {
            return false;
        }

        int code = errorData.code;
        String msg = errorData.message;

        // An error with an empty message is not forwarded and counts as unhandled.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }

        // The callback's own return value decides whether the error counts as handled; with no
        // callback it stays false.
        boolean isOk = false;
        if (mShipmentListCallback != null) {
            isOk = mShipmentListCallback.onError(code, msg);
        }

        return isOk;
    }

    @Override
    public void onFail() {
        if (mShipmentListCallback != null) {
            mShipmentListCallback.onFailure();
        }
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<ShipmentDataList> response) {
        ShipmentDataList shipments = response.data;

        // A response with no data body is treated the same as a failed request.
        if (shipments == null) {
            onFail();
            return;
        }

        // The clear happens before handleShipmentData inserts this page's items, so a refresh
        // starts from an emptied shipment store.
        if (isRefresh) {
            ShipmentDao.clearShipments();
        }

        // Both cursors from the response are stored in the shared model before conversion, whether
        // or not the page has items.
        ShipmentListModel.getInstance().setCurrentCursor(shipments.getCurrentCursor());
        ShipmentListModel.getInstance().setPastCursor(shipments.getPastCursor());

        // Conversion and all database writes run on the thread that delivered the response; only
        // the callback call is posted to the UI thread.
        List<ShipmentItem> result = handleShipmentData(shipments, mLastOffsetCurrent, mLastOffsetPast);
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mShipmentListCallback != null) {
                    mShipmentListCallback.onResult(result);
                }
            }
        });

    }

    /**
     * Converts the page to list items, then walks the raw items once to gather four lists: info
     * entities (only when the info passes isValidInfo), courier and courier-detail entities (only
     * when courier info exists) and courier data from the shipment. Null items are skipped. Each
     * list is then written only if it is non-empty.
     */
    private List<ShipmentItem> handleShipmentData(@NonNull ShipmentDataList shipments
            , int offsetCurrent, int offsetPast) {
        List<ShipmentItem> results = ShipmentConverter.toShipmentItems(shipments, offsetCurrent, offsetPast);
        List<ShipmentDataItem> shipmentDataItems = shipments.getItems();

        ArrayList<ShipmentInfoEntity> shipmentInfoList = new ArrayList<>();
        ArrayList<ShipmentCourierEntity> courierList = new ArrayList<>();
        ArrayList<ShipmentCourierDetailEntity> shipmentCourierDetailList = new ArrayList<>();
        ArrayList<CourierData> couriers = new ArrayList<>();

        if (!AppUtils.isCollectionEmpty(shipmentDataItems)) {
            for (ShipmentDataItem itemObj : shipmentDataItems) {

                if (itemObj == null) {
                    continue;
                }

                String shipmentId = ShipmentConverter.getShipmentId(itemObj);
                ShipmentInfo info = itemObj.getInfo();
                ShipmentCourierInfo courierInfo = itemObj.getCourierInfo();

                if (ShipmentConverter.isValidInfo(info)) {
                    ShipmentInfoEntity shipmentInfoEntity = ShipmentConverter.toInfoEntity(shipmentId, info);
                    shipmentInfoList.add(shipmentInfoEntity);
                }

                if (courierInfo != null) {
                    ShipmentCourierEntity shipmentCourier = ShipmentConverter.toCourierEntity(shipmentId, courierInfo);
                    courierList.add(shipmentCourier);

                    List<ShipmentCourierDetailEntity> shipmentCourierDetails =
                            ShipmentConverter.toCourierDetailEntities(shipmentId, courierInfo);
                    shipmentCourierDetailList.addAll(shipmentCourierDetails);
                }

                ShipmentData shipmentData = itemObj.getShipment();
                if (shipmentData != null) {
                    // 保存服务器返回的courier信息
                    CourierData courier = shipmentData.getCourier();
                    if (courier != null) {
                        couriers.add(courier);
                    }
                }
            }

            // Collected couriers go through the courier-search observer's insert helper, and the
            // entities it returns are handed to ShipmentListModel.setShipments.
            if (!AppUtils.isCollectionEmpty(couriers)) {
                List<CourierEntity> courierEntities = CouriersSearchObserver
                        .handleAndInsertAllCouriersBeanToDb(new CouriersListData(couriers));

                ShipmentListModel.getInstance().setShipments(courierEntities);
            }
        }

        // save all shipment
        if (!AppUtils.isCollectionEmpty(results)) {
            ShipmentDao.insertShipments(results);

            // After this page is inserted, a refresh passes the ids of this page's items to
            // retainShipments.
            if (isRefresh) {
                List<String> allIds = ShipmentIdCollector.INSTANCE.collectIds(results);
                ShipmentDao.retainShipments(allIds);
            }
        }

        // save all shipment info
        if (!AppUtils.isCollectionEmpty(shipmentInfoList)) {
            // Info rows are replaced as a whole on a refresh; a following page adds to them.
            if (isRefresh) {
                ShipmentDao.clearShipmentInfos();
            }
            ShipmentDao.insertShipmentInfos(shipmentInfoList);

        }

        // save shipment courier
        if (!AppUtils.isCollectionEmpty(courierList)) {
            // Courier rows are replaced as a whole on a refresh; a following page adds to them.
            if (isRefresh) {
                ShipmentDao.clearShipmentCouriers();
            }
            ShipmentDao.insertShipmentCouriers(courierList);
        }

        // save shipment courier detail
        if (!AppUtils.isCollectionEmpty(shipmentCourierDetailList)) {
            // As with info and courier rows, the clear sits inside the non-empty check: a
            // refreshed page carrying no details leaves the existing detail rows untouched.
            if (isRefresh) {
                ShipmentDao.clearShipmentCourierDetails();
            }
            ShipmentDao.insertShipmentCourierDetails(shipmentCourierDetailList);
        }

        // The converted items are returned even when none of the related lists had anything to
        // store.
        return results;
    }
}
