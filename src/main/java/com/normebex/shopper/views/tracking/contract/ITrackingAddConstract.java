/*
 * Defines the MVP contract for the screen that adds or edits a tracking record. The view interface
 * covers showing the tracking number, courier choice and suggestions, titles, loading, error,
 * no-network, duplicate and save states, opening the courier search, date picker and scanner, and
 * closing the page. The abstract presenter takes user input (courier code, title, number, scan
 * results), validates and tracks changes to the form, and sends create, update and status-query
 * requests. Presenter and view are linked only through the view passed to the constructor.
 */
package com.normebex.shopper.views.tracking.contract;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.framework.db.entity.CountryEntity;
import com.normebex.framework.db.entity.ShipmentItem;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.framework.http.apis.tracking.data.CourierData;
import com.normebex.framework.http.params.tracking.TrackingRequest;
import com.normebex.shopper.views.base.MvpView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import f.m.a.f.b2;

import java.util.List;

public interface ITrackingAddConstract {

    interface TrackingAddView extends MvpView {

        void refreshList();

        void updateCourierView();

        void showTrackingNumber(String number);

        void setCourierSelected(CourierData courier, boolean isFrozen);

        void showCourierHint(CountryEntity courierEntity);

        /**
         * Takes a ready-made message string, unlike the string-resource title method showTitleRes.
         */
        void showErrorMessage(@org.jetbrains.annotations.NotNull String message);

        void showRetry();

        void showNoNetwork();

        void showSaveSuccess();

        void hideLoading();

        void showLoading();

        void showCourier(CountryEntity selectedCourierEntity);

        void showShipmentDetail(@NonNull ShipmentData shipmentData);

        /**
         * Permission checks are answered by the view, so the presenter can ask before scanning
         * without touching Android APIs itself.
         */
        boolean hasPermission();

        void openCourierSearch();

        void showTrackingItem(@Nullable ShipmentItem trackingItem);

        void showDatePicker();

        void resetScanner();

        void finishPage();

        /**
         * Lets the presenter ask the view whether the screen is editing an existing record or
         * adding a new one.
         */
        boolean isEditMode();

        void showTitleRes(@StringRes int res);

        void showTitle(@NonNull String title);

        void showSuggestions(@NonNull List<CourierData> suggestions);

        void selectCourierItem(@NonNull CourierData courier);

        void showKeyboard();

        void showDuplicate();

        void showSaveButton();

        void showCouriers(@NonNull List<CourierData> couriers);

        void clearCourier();

        void dismissProgress();

        void setSaveEnabled(boolean enabled);

        /**
         * Exposes the screen's Intent through the view interface.
         */
        Intent getIntent();

        void dismissDialog();
    }

    /**
     * Concrete presenters receive the view in the constructor and pass it to MvpBasePresenter.
     */
    public abstract class AbstractTrackingAddPresenter extends MvpBasePresenter<TrackingAddView> {

        public AbstractTrackingAddPresenter(TrackingAddView mvpView) {
            super(mvpView);
        }

        public abstract void onCourierChanged(@NonNull String code);

        public abstract void onTitleInput(@NonNull String title);

        public abstract void onNumberInput(@NonNull String number);

        /**
         * Takes an update body, the same request type used by editTrackingRecord and
         * updateTracking.
         */
        public abstract void fetchShipment(TrackingRequest.UpdateBody shipmentItem);

        public abstract void bindInputView(@NonNull EditText view);

        public abstract void selectCourier(String courierCode);

        public abstract void checkTrackingNumber(String number);

        public abstract void clearInput();

        public abstract void scanBarcode();

        public abstract void handleScanResult(@NonNull b2 result);

        public abstract void setOrderTitle(String title);

        public abstract void editTrackingRecord(@NonNull TrackingRequest.UpdateBody request);

        public abstract void saveTracking();

        public abstract void handleCourierCodes(List<String> couriersCode);

        public abstract void setCourierName(String name);

        /**
         * isFormValid, hasChanges and isValidTrackingNumber are synchronous checks that return
         * their answer directly instead of reporting through the view.
         */
        public abstract boolean isFormValid();

        public abstract boolean hasChanges();

        public abstract boolean isValidTrackingNumber();

        public abstract void queryTrackingStatus(String number, String courier);

        /**
         * Receives the saved-instance Bundle, which may be null when the screen starts fresh.
         */
        public abstract void restoreState(Bundle savedInstanceState);

        /**
         * Takes the update body together with the tracking number and courier code as separate
         * arguments.
         */
        public abstract void updateTracking(TrackingRequest.UpdateBody updateBody, String number, String courierCode);
    }
}
