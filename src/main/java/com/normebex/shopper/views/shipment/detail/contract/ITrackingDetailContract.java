/*
 * Only an abstract presenter is declared here, extending MvpBasePresenter with TrackingDetailView
 * as its view type, so implementations reach the screen through that view. Its abstract methods
 * mix user-action handlers, analytics hooks for clicks and impressions, and getters the screen
 * reads back, such as feed id, title, status, share and review data.
 */
package com.normebex.shopper.views.shipment.detail.contract;

import android.os.Bundle;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import com.normebex.shopper.views.feedback.entity.FeedbackEntity;
import com.normebex.shopper.views.shipment.adapter.ReviewEntity;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import app.analytics.EventPayloadSource;
import app.shipment.detail.adapter.TrackingDetailItem;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShareInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.detail.view.TrackingDetailView;
import app.shipment.list.EmailSyncDataEntity;

import java.util.List;

/**
 * Contract for the tracking detail screen. The view (TrackingDetailView) renders sections, dialogs
 * and loading state, and the presenter owns loading, refreshing and the current tracking's identity.
 */
public interface ITrackingDetailContract {

    abstract class AbsTrackingDetailPresenter
            extends MvpBasePresenter<TrackingDetailView> {

        public AbsTrackingDetailPresenter(TrackingDetailView view) {
            // Handing the view to MvpBasePresenter is what gives implementations getView(), the
            // way presenters in this package call back into their screens.
            super(view);
        }

        public abstract boolean hasTrackingNumber();
        public abstract void loadData();
        /**
         * markAsDelivered and deleteTracking take a target feed id rather than a tracking number.
         */
        public abstract void markAsDelivered(String targetFeedId);
        public abstract boolean isJoyfulTracking();
        public abstract void onViewOriginalEmailReAuth();
        public abstract void refreshTracking();
        public abstract void onEmailGranted();
        public abstract void reloadWithFeedId(String feedId);
        /**
         * The transit time click, question click and impression handlers all take the same pair of
         * ints: delivery days and the maximum transit days.
         */
        public abstract void onTransitTimeContactClick(int deliveryDays, int maxTransitDays);
        /**
         * The transit address click and impression handlers share one signature: the maximum
         * transit days plus origin and destination entities.
         */
        public abstract void onTransitAddressClick(int maxTransitDays, TransitAddressEntity origin, TransitAddressEntity destination);
        public abstract void trackTransitImpression();
        public abstract void trackDetailClick(String event);
        public abstract void reportPickupAddressClick(String trackingNumber);
        public abstract void onTransitTimeQuestionClick(int deliveryDays, int maxTransitDays);
        public abstract void onReviewClick();
        public abstract void onShopLogoClick();
        public abstract void onShopLogoImpression();
        public abstract void onTransitAddressImpression(int maxTransitDays, TransitAddressEntity origin, TransitAddressEntity destination);
        public abstract void onTransitTimeImpression(int deliveryDays, int maxTransitDays);
        public abstract void clearRefreshRequested();
        /**
         * Review state is written through two setters, an int rating and an enabled flag, and read
         * back through getReviewInfo and isReviewAllowed.
         */
        public abstract void setReviewRating(int rating);
        public abstract void setReviewEnabled(boolean reviewEnabled);
        public abstract void showOriginal();
        public abstract void reportPageView(EventPayloadSource event);
        public abstract void onReportClick();
        public abstract void translate();
        public abstract void closeTransitBanner(String feedId);
        public abstract void onCarrierWebsiteClick();
        public abstract void onCloseBanner();
        public abstract void deleteTracking(String targetFeedId);
        public abstract FeedbackEntity getFeedbackEntity();
        public abstract long getFirstCheckpointTimestamp();
        public abstract TrackingAddArgs getTrackingAddArgs();
        public abstract EmailSyncDataEntity getEmailSyncData();
        public abstract String getFeedId();
        public abstract String getTitle();
        public abstract String getOrderStatus();
        public abstract ReviewEntity getReviewInfo();
        public abstract ShareInfo getShareInfo();
        public abstract boolean canShare();
        public abstract String getCourierSlug();
        public abstract ShipmentDetailHeaderEntity header();
        public abstract String getTrackingId();
        public abstract String getTrackingStatus();
        /**
         * The detail items and the courier info arrive together in a single call.
         */
        public abstract void updateTrackingInfo(List<TrackingDetailItem> list, CourierInfo courierInfo);
        public abstract boolean isRefreshRequested();
        /**
         * Arguments come in as an Android Bundle, the usual carrier of activity or fragment
         * extras.
         */
        public abstract void initArguments(Bundle bundle);
        public abstract boolean isReviewAllowed();

        public abstract void onResume();

    }

}
