/*
 * Handles the suggested-couriers response. On success it stores the returned couriers in
 * CourierManager and then passes the same list to the callback. A response without data, or a
 * failure, calls onFailure instead. The callback may be null and is run on whichever thread calls
 * onSuccess or onFail.
 */
package com.normebex.shopper.views.tracking.model.observer;

import com.app.data.remote.api.courier.model.Courier;
import com.app.data.remote.api.courier.model.CouriersResult;
import com.app.data.remote.observer.ApiObserver;
import com.app.data.remote.observer.ApiResponse;
import com.app.main.views.tracking.manager.CourierManager;

import java.util.List;

public class CouriersSuggestionObserver extends ApiObserver<ApiResponse<CouriersResult>> {

    public Callback<List<Courier>> mCourierListCallback;

    public CouriersSuggestionObserver(Callback<List<Courier>> callback) {
        mCourierListCallback = callback;
    }

    @Override
    public boolean handleErrorEvent(int code, ApiResponse.ErrorInfo errorEvent, Throwable e) {
        return false;
    }

    @Override
    public void onFail() {
        if (mCourierListCallback != null) {
            mCourierListCallback.onFailure();
        }

    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull ApiResponse<CouriersResult> response) {
        CouriersResult data = response.getData();
        if (data == null) {
            onFail();
            return;
        }
        // Saving comes before the callback, so the stored suggestions are already in place when
        // the callback runs.
        CourierManager.getInstance().saveSuggestedCouriers(data.getCouriers());
        if (mCourierListCallback != null) {
            mCourierListCallback.onSuccess(data.getCouriers());
        }
    }
}
