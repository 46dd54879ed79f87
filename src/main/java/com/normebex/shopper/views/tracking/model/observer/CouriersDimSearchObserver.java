/*
 * Turns a courier search response into a flat list of CourierSection rows and hands it to a
 * callback on the UI thread. A response without data goes to onFail instead, which calls the
 * callback's onFailure directly. A null callback is ignored on both paths.
 */
package com.normebex.shopper.views.tracking.model.observer;

import app.core2.AppUtils;

import androidx.annotation.NonNull;

import app.util2.ThreadUtils;
import com.app.data.remote.api.courier.model.Courier;
import com.app.data.remote.api.courier.model.CouriersResult;
import com.app.data.remote.observer.ApiObserver;
import com.app.data.remote.observer.ApiResponse;
import com.app.main.views.tracking.entity.CourierSection;

import java.util.ArrayList;
import java.util.List;

public class CouriersDimSearchObserver extends ApiObserver<ApiResponse<CouriersResult>> {
    public Callback<List<CourierSection>> mCourierListCallback;

    public CouriersDimSearchObserver(Callback<List<CourierSection>> callback) {
        mCourierListCallback = callback;
    }

    /**
     * Null entries are dropped and order is kept, so [A, null, B] gives two sections, for A and B.
     * An empty or null courier list yields an empty list.
     */
    private List<CourierSection> handleDataToSectionEntry(@NonNull CouriersResult data) {
        List<Courier> pinnedCourier = data.getCouriers();
        List<CourierSection> couriersFinalList = new ArrayList<>();
        if (!AppUtils.isCollectionEmpty(pinnedCourier)) {
            for (Courier courier : pinnedCourier) {
                if (courier == null) {
                    continue;
                }
                couriersFinalList.add(new CourierSection(courier));
            }
        }
        return couriersFinalList;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull ApiResponse<CouriersResult> response) {
        CouriersResult data = response.getData();
        if (data == null) {
            onFail();
            return;
        }
        final List<CourierSection> couriersFinalList = handleDataToSectionEntry(data);
        if (couriersFinalList == null) {
            onFail();
            return;
        }
        // The callback field is read inside the posted runnable, so clearing mCourierListCallback
        // before it runs stops delivery.
        ThreadUtils.runOnUiThread(() -> {
            if (mCourierListCallback == null) {
                return;
            }
            mCourierListCallback.onSuccess(couriersFinalList);
        });
    }

    @Override
    public boolean handleErrorEvent(int code, ApiResponse.ErrorInfo errorEvent, Throwable e) {
        return false;
    }

    @Override
    public void onFail() {
        if (mCourierListCallback == null) {
            return;
        }
        mCourierListCallback.onFailure();
    }
}
