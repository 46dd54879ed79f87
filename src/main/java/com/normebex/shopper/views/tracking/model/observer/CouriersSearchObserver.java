/*
 * Handles the courier-list API response. It turns each courier into a CourierEntity, saves the
 * batch through ShipmentDao and posts the entity list to the callback with
 * ThreadUtils.runOnUiThread. The conversion is a public static method, so it can also convert and
 * store a CouriersListData without an observer instance. A response with no body goes to onFail.
 * Error events never reach the callback, because handleErrorEvent returns false for every error.
 */
package com.normebex.shopper.views.tracking.model.observer;

import app.core2.AppUtils;

import com.normebex.framework.http.apis.tracking.data.CourierData;
import com.normebex.framework.http.apis.tracking.data.CouriersListData;

import androidx.annotation.NonNull;

import app.util2.ThreadUtils;
import f.a.c.g.a.CourierEntity;
import f.a.c.g.a.ShipmentDao;
import f.a.c.h.i.ApiObserver;
import f.a.c.h.i.ApiResponse;
import f.a.c.h.i.ErrorData;
import f.a.d.o.p.g.b.ShipmentConverter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * CouriersObserver
 */
public class CouriersSearchObserver extends ApiObserver<ApiResponse<CouriersListData>> {

    /**
     * Receives the converted courier entities or a failure. It may be null, and then results are
     * dropped.
     */
    public ResultCallback<List<CourierEntity>> mCourierListCallback;

    public CouriersSearchObserver(ResultCallback<List<CourierEntity>> callback) {
        mCourierListCallback = callback;
    }

    @Override
    public void onSuccess(@NotNull final ApiResponse<CouriersListData> response) {

        final CouriersListData couriersListData = response.data;
        if (couriersListData == null) {
            onFail();
            return;
        }
        final List<CourierEntity> list = handleAndInsertAllCouriersBeanToDb(couriersListData);
        if (list == null) {
            onFail();
            return;
        }
        // The callback gets the same entity objects that were just passed to insertCouriers.
        ThreadUtils.runOnUiThread(() -> {
            if (mCourierListCallback != null) {
                mCourierListCallback.onSuccess(list);
            }
        });
    }

    /**
     * Copies each field of every non-null CourierData one to one into a new entity, with contacts
     * going through ShipmentConverter.convertContacts. Null entries are skipped, so five couriers
     * with one null give four entities and four inserted rows. An empty source list returns an
     * empty list and inserts nothing.
     */
    @NonNull
    public static List<CourierEntity> handleAndInsertAllCouriersBeanToDb(@NonNull CouriersListData couriersBean) {

        List<CourierData> couriersData = couriersBean.getCouriers();
        List<CourierEntity> couriersEntityList = new ArrayList<>();
        if (!AppUtils.isCollectionEmpty(couriersData)) {
            for (int i = 0; i < couriersData.size(); i++) {
                CourierData courierData = couriersData.get(i);
                if (courierData == null) {
                    continue;
                }

                CourierEntity courierEntity = new CourierEntity();
                courierEntity.setDefaultLanguage(courierData.getDefaultLanguage());
                courierEntity.setIconUrl(courierData.getIconUrl());
                courierEntity.setName(courierData.getName());
                courierEntity.setOptionalFields(courierData.getOptionalFields());
                courierEntity.setOtherName(courierData.getOtherName());
                courierEntity.setPhone(courierData.getPhone());
                courierEntity.setRequiredFields(courierData.getRequiredFields());
                courierEntity.setServiceFromCountryIso3(courierData.getServiceFromCountryIso3());
                courierEntity.setSlug(courierData.getSlug());
                courierEntity.setSupportLanguages(courierData.getSupportLanguages());
                courierEntity.setWebsiteUrl(courierData.getWebsiteUrl());
                courierEntity.setContacts(ShipmentConverter.convertContacts(courierData.getContacts()));

                couriersEntityList.add(courierEntity);
            }
            // insert courier to table
            ShipmentDao.insertCouriers(couriersEntityList);
        }

        return couriersEntityList;
    }

    @Override
    public boolean handleErrorEvent(int code, ErrorData errorData, Throwable e) {
       // Returning false for every error means this class never calls the callback's onError.
       return false;
    }

    @Override
    public void onFail() {
        if (mCourierListCallback != null) {
            mCourierListCallback.onFail();
        }
    }
}
