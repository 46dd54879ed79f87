package com.normebex.shopper.views.shipment.detail.contract;

import android.content.Intent;
import android.os.Bundle;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import androidx.annotation.NonNull;

import com.normebex.shopper.views.base.MvpView;
import app.core.shopper.views.shipment.detail.item.Notification;
import app.core.shopper.views.shipment.detail.item.ShipmentItem;
import app.core.shopper.views.shipment.detail.data.model.Courier;
import app.core.shopper.views.shipment.detail.data.model.ShipmentDetailSource;
import app.core.shopper.views.shipment.detail.data.model.TrackingInfo;
import app.core.shopper.views.related.model.RelatedItem;

import java.util.List;

/**
 * Contract for the tracking detail screen. The view renders sections, dialogs and loading state,
 * and the presenter owns loading, refreshing and the current tracking's identity.
 */
public interface ITrackingDetailContract {

    /**
     * Display side of the detail screen, with one method for each section or state it can show.
     */
    interface TrackingDetailView extends MvpView {

        void showDetail(TrackingInfo trackingInfo, List<ShipmentItem> tags,
                        List<ShipmentItem> checkPoints);

        // checkpoints
        void showCheckpoints(List<ShipmentItem> items);

        // event
        void showEvents(List<TrackingInfo> infos);

        // empty page
        void showEmpty();

        void showTrackingTitle(String title);

        // tags in tracking detail
        void showTags(List<ShipmentItem> items);

        // error
        void showError(String message);

        void navigate(Intent intent);

        // Loading dialog
        void showLoading();

        void hideLoading();

        // extra events
        void showExtraEvents(List<TrackingInfo> infos);

        // shipment notification
        void showNotifications(List<Notification> notifications);

        // refresh
        void showRefreshDone();

        void dismissDialog();

        void setRefreshing(boolean refreshing);

        boolean isActive();

        void showShare(ShipmentDetailSource source, String imagePath);

        void showRelatedItems(List<RelatedItem> infos);

        void onDataChanged();

    }

    abstract class AbsTrackingDetailPresenter
            extends MvpBasePresenter<TrackingDetailView> {

        public AbsTrackingDetailPresenter(TrackingDetailView view) {
            super(view);
        }

        /**
         * Loads the tracking. The source is passed as a plain string.
         */
        public abstract void loadTracking(String source);

        public abstract void setTrackingNumber(String trackingNumber);

        public abstract void refreshTracking();

        public abstract void clearCache();

        public abstract long getTrackingRowId();

        public abstract String getTrackingNumber();

        public abstract Courier getCourier();

        public abstract String getTitle();

        public abstract String getOrderNumber();

        /**
         * Takes shipment items together with the source they were built from.
         */
        public abstract void bindData(@NonNull List<ShipmentItem> shipmentItems,
                                      @NonNull ShipmentDetailSource shipmentDetailSource);

        /**
         * Restores presenter state from the bundle saved by the host.
         */
        public abstract void restoreState(Bundle savedInstanceState);

        public abstract boolean isArchived();

        public abstract void onResume();

        public abstract void onPause();

    }

}
