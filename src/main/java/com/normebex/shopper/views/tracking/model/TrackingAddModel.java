/*
 * Issues the tracking-related server calls: courier detection and search, the full courier list,
 * shipment creation, update and query. Each request is set to run on the io scheduler and deliver
 * on the Android main thread, and all but queryShipment are subscribed through RequestManager.
 * Creation passes the response through onRequestSuccess, which updates usage and created state
 * when a tracking comes back. fetchCouriersByMode picks AI detection or name search from a remote
 * config value.
 */
package com.normebex.shopper.views.tracking.model;

import android.text.TextUtils;

import com.normebex.common.rx.SchedulerUtils;
import app.util.strings.StringUtils;
import com.normebex.framework.core.AnalyticsTracker;
import com.normebex.framework.core.config.RemoteConfigs;
import com.normebex.framework.http.apis.create.data.ShipmentResponse;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.framework.http.apis.tracking.data.CourierData;
import com.normebex.framework.http.apis.tracking.data.CouriersListData;
import com.normebex.framework.http.core.ApiClient;
import com.normebex.framework.http.core.ApiObserver;
import com.normebex.framework.http.core.ApiResponse;
import com.normebex.framework.http.core.ErrorData;
import com.normebex.framework.http.params.tracking.ShipmentQuery;
import com.normebex.framework.http.params.tracking.TrackingRequest;
import com.normebex.shopper.data.prefs.TrackingIdStore;
import com.normebex.shopper.views.common.network.request.RequestManager;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;
import com.normebex.shopper.views.tracking.model.observer.TrackingAddCreateObserver;
import com.normebex.shopper.views.tracking.model.observer.TrackingUpdateObserver;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

public class TrackingAddModel {

    /**
     * Delegates to the holder, whose static field is created when the holder class is first
     * initialized.
     */
    public static TrackingAddModel getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static TrackingAddModel instance = new TrackingAddModel();

        public static TrackingAddModel getInstance() {
            return instance;
        }
    }

    /**
     * Detects couriers for a tracking number and adapts the result to a ResultCallback: a
     * successful response with data calls onResult with its courier list, while a missing data
     * body or a failure calls onFailure. The callback may be null.
     */
    public void fetchCouriers(final String tracking,
                              final ApiObserver.ResultCallback<List<CourierData>> callback) {
        Observable<ApiResponse<CouriersListData>> observable = ApiClient.getInstance().getTrackingApi()
                .detectCouriers(tracking)
                .Z1(disposable -> AnalyticsTracker.INSTANCE.logCourierDetect(tracking))
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        RequestManager.getInstance().subscribe(observable, new ApiObserver<ApiResponse<CouriersListData>>() {
            @Override
            public boolean handleErrorEvent(int event, ErrorData errorData, Throwable t) {
                return false;
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<CouriersListData> response) {
                CouriersListData couriersListData = response.data;
                if (couriersListData == null) {
                    onFailCallback();
                    return;
                }

                ApiObserver.ResultCallback<List<CourierData>> couriersResultCallback = callback;
                if (couriersResultCallback != null) {
                    couriersResultCallback.onResult(couriersListData.getCouriers());
                }
            }

            @Override
            public void onFail() {
                onFailCallback();
            }

            private void onFailCallback() {
                ApiObserver.ResultCallback<List<CourierData>> couriersResultCallback = callback;
                if (couriersResultCallback != null) {
                    couriersResultCallback.onFailure();
                }
            }
        });
    }

    /**
     * Results go straight to the caller's observer, with no adaptation to a ResultCallback.
     */
    public void fetchCouriersByName(String courierName, io.reactivex.Observer<ApiResponse<CouriersListData>> observer) {
        Observable<ApiResponse<CouriersListData>> observable = ApiClient.getInstance().getTrackingApi()
                .searchCouriers(courierName)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        RequestManager.getInstance().subscribe(observable, observer);
    }

    /**
     * The non-shortcut form of createTrackingWithMode.
     */
    public void createTracking(
            @NonNull final TrackingRequest request, final ApiObserver.ResultCallback<ShipmentData> callback) {

        createTrackingWithMode(request, callback, false);
    }

    /**
     * The isShortcut flag is not used here; it is only handed to TrackingAddCreateObserver along
     * with the callback.
     */
    public void createTrackingWithMode(@NonNull final TrackingRequest request, final ApiObserver.ResultCallback<ShipmentData> callback, final boolean isShortcut) {
        Observable observable = ApiClient.getInstance().getTrackingApi()
                .createTracking(request)
                .A3(TrackingAddModel::onRequestSuccess)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        RequestManager.getInstance().subscribe(observable, new TrackingAddCreateObserver(callback, isShortcut));
    }

    public void fetchAICouriers(String number, io.reactivex.Observer<ApiResponse<CouriersListData>> observer) {
        Observable<ApiResponse<CouriersListData>> observable = ApiClient.getInstance().getTrackingApi()
                .detectCouriersByAi(number)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        RequestManager.getInstance().subscribe(observable, observer);
    }

    /**
     * Unlike the other requests, this one is returned without being subscribed, so nothing is sent
     * until the caller subscribes.
     */
    public Observable<ApiResponse<ShipmentData>> queryShipment(ShipmentQuery shipmentQuery) {
        return ApiClient.getInstance()
                .getTrackingApi()
                .queryShipment(shipmentQuery)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Acts only when the response, its data and the data's tracking are all present: then the
     * shared model's tracking usage count is decremented and the created flag is stored as true.
     * The data is cast to ShipmentResponse, so data of any other type throws ClassCastException.
     * The response is always returned unchanged.
     */
    public static ApiResponse onRequestSuccess(ApiResponse response) throws Exception {
        if (response != null && response.data != null) {
            ShipmentResponse shipmentResponse = (ShipmentResponse) response.data;
            if (shipmentResponse.tracking != null) {
                ShipmentListModel.getInstance().decrementTrackingUsageLeft();

                TrackingIdStore.setTrackingCreated(true);
            }
        }

        return response;
    }

    public void fetchCouriersByMode(String number, io.reactivex.Observer<ApiResponse<CouriersListData>> observer) {
        String courierSearchMode = RemoteConfigs.CourierSearch.getInstance().getMode();
        // TextUtils.equals accepts null, so a missing mode, like any value other than this one,
        // falls through to the name search.
        if (TextUtils.equals(courierSearchMode, "TYPE_COURIER_AI")) {
            fetchAICouriers(number, observer);
        } else {
            fetchCouriersByName(number, observer);
        }
    }

    /**
     * Takes an ApiObserver, so the caller handles both the courier list and all error paths.
     */
    public void fetchAllCouriers(ApiObserver<ApiResponse<CouriersListData>> observer) {
        Observable<ApiResponse<CouriersListData>> observable = ApiClient.getInstance().getTrackingApi()
                .getCouriers()
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        RequestManager.getInstance().subscribe(observable, observer);
    }

    /**
     * Sends the update body, and TrackingUpdateObserver turns the response into calls on the given
     * callback.
     */
    public void updateShipment(
            @NonNull TrackingRequest.UpdateBody body, ApiObserver.ResultCallback<ShipmentData> callback) {

        Observable<ApiResponse<ShipmentData>> observable = ApiClient.getInstance()
                .getTrackingApi()
                .updateTracking(body)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        RequestManager.getInstance().subscribe(observable, new TrackingUpdateObserver(callback));
    }
}
