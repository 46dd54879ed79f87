/*
 * Defines the contract between the shipment detail screen and its presenter. ShipmentDetailView
 * receives loading state, toasts, ShipmentInfo and tracking detail lists, and can close or finish
 * with a result Intent. It also supplies the tracking id, tracking number and history flag that
 * the presenter reads while loading. AbsShipmentDetailPresenter binds to one such view through
 * MvpBasePresenter, and bindArguments is expected to run before loadData.
 */
package com.normebex.shopper.views.shipment.detail.contract;

import android.content.Intent;
import android.os.Bundle;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import com.normebex.shopper.views.base.MvpView;
import app.shared.shopper.ui.shipment.detail.item.TrackingDetail;
import app.shared.shopper.ui.shipment.detail.model.mapper.ShipmentInfo;

import java.util.List;

public interface ShipmentDetailContractInterface{

    interface ShipmentDetailView extends MvpView {

        void setLoading(boolean isLoading);

        void showToast(String content);

        /**
         * ShipmentDetailPresenter builds the second list from the first plus the view's tracking
         * number.
         */
        void showTrackingDetails(List<TrackingDetail> datas, List<TrackingDetail> mapDetails);

        void showShipmentInfo(ShipmentInfo info);

        void closePage();

        void finishWithResult(Intent intent);

        void hideProgress();

        void showLoading();

        void hideLoading();

        String getTrackingId();

        String getTrackingNumber();

        /**
         * When this returns true, ShipmentDetailPresenter.loadData takes the local history path
         * and skips network loading.
         */
        boolean isHistoryMode();

        void showArchiveHint();
    }

    abstract class AbsShipmentDetailPresenter extends MvpBasePresenter<ShipmentDetailView> {

        public AbsShipmentDetailPresenter(ShipmentDetailView baseView) {
            super(baseView);
        }

        public abstract void bindArguments(Bundle extras);

        public abstract void addToList();

        public abstract boolean hasCachedData();

        public abstract boolean isTrackingNumberEmpty();

        public abstract void loadData();
    }

}
