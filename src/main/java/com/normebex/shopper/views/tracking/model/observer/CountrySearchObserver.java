/*
 * Handles the country-list API response. On success it copies each non-null country into a
 * CountryEntity, saves the batch through ShipmentDao, then posts the server's country list to the
 * callback through ThreadUtils.runOnUiThread. A response with no body goes to onFail. Server
 * errors reach the callback's onError only when they carry a non-empty message.
 */
package com.normebex.shopper.views.tracking.model.observer;

import app.core2.AppUtils;

import android.text.TextUtils;

import com.normebex.framework.http.apis.tracking.data.CountryData;

import androidx.annotation.NonNull;

import app.util2.ThreadUtils;
import f.a.c.g.a.CountryEntity;
import f.a.c.g.a.ShipmentDao;
import f.a.c.h.i.ApiObserver;
import f.a.c.h.i.ApiResponse;
import f.a.c.h.i.ErrorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieve country list observer
 */
public class CountrySearchObserver extends ApiObserver<ApiResponse<CountryData>> {

    /**
     * Receives the country list, errors and failures. Every use checks it for null first, so it
     * may be left unset, and results are then dropped.
     */
    public ResultCallback<List<CountryData.CountriesData>> mCourierListCallback;

    public CountrySearchObserver(ResultCallback<List<CountryData.CountriesData>> callback) {
        mCourierListCallback = callback;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull ApiResponse<CountryData> response) {
        final CountryData countryData = response.data;

        if (countryData == null) {
            onFail();
            return;
        }
        // Storage runs on the calling thread before the callback is posted. The callback receives
        // the server's CountriesData objects, not the entities built here.
        handleAndInsertCountryBeanToDb(countryData);
        ThreadUtils.runOnUiThread(() -> {
            if (mCourierListCallback != null) {
                mCourierListCallback.onSuccess(countryData.getCountries());
            }
        });
    }

    private List<CountryEntity> handleAndInsertCountryBeanToDb(@NonNull CountryData countryData) {
        List<CountryData.CountriesData> countries = countryData.getCountries();

        List<CountryEntity> countryEntityList = new ArrayList<>();
        // An empty country list skips both the loop and the database insert, so nothing is written
        // and an empty list is returned.
        if (!AppUtils.isCollectionEmpty(countries)) {
            for (CountryData.CountriesData countriesData : countries) {
                // Null entries are skipped. A list of three countries with one null gives two
                // entities and two inserted rows.
                if (countriesData == null) {
                    continue;
                }
                CountryEntity countryEntity = new CountryEntity();
                countryEntity.setCode(countriesData.getCode());
                countryEntity.setName(countriesData.getName());
                countryEntityList.add(countryEntity);
            }
            ShipmentDao.insertCountries(countryEntityList);
        }

        return countryEntityList;
    }

    @Override
    public boolean handleErrorEvent(int code, ErrorData errorData, Throwable e) {

        // Without error data or a non-empty message there is nothing to pass on. False is then
        // returned and the callback is not asked.
        if (errorData == null) {
            return false;
        }
        final int retCode = errorData.code;
        final String errorMsg = errorData.message;
        if (TextUtils.isEmpty(errorMsg)) {
            return false;
        }

        // The result is whatever the callback's onError answers, or false when no callback is set.
        return mCourierListCallback != null && mCourierListCallback.onError(retCode, errorMsg);

    }

    @Override
    public void onFail() {
        if (mCourierListCallback != null) {
            mCourierListCallback.onFail();
        }
    }
}
