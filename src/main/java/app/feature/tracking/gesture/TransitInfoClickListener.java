/*
 * Throttled click handler that picks one of two adapter callbacks depending on the descriptor. For
 * an order-only state it calls onBannerClick. Otherwise it forwards the shipment's tracking id to
 * onCarrierClick and records a click event with the feed id, tracking id, checkpoint status and
 * order number.
 */
package app.feature.tracking.gesture;

import android.text.TextUtils;
import android.view.View;

import app.analytics.EventTracker;
import app.base.ui.ThrottledClickListener;
import app.activity.util.ShipmentHelper;
import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.state.DetailStateDecAndPendingEntity;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.list.ShipmentItemEntity;

public class TransitInfoClickListener extends ThrottledClickListener {
    public final TrackingStatusBannerView banner;
    public final DetailStateDecAndPendingEntity descriptor;
    public final ShipmentDetailHeaderEntity item;

    @Override
    public void onThrottledClick(View view) {
        TrackingStatusBannerView.StatusBannerListener statusBannerListener = this.banner.listener;
        if (statusBannerListener != null) {
            // The order-only branch needs no shipment item and returns early, so no analytics
            // event is recorded for it.
            if (this.descriptor.isOnlyOrder()) {
                TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) statusBannerListener).adapter.listener;
                if (trackingDetailListener != null) {
                    trackingDetailListener.onBannerClick();
                }
                return;
            }
            ShipmentItemEntity shipmentItemEntity = this.item.shipmentItemEntity;
            // Skips everything, including analytics, when the item is missing or its tracking id
            // is null or empty.
            if (!(shipmentItemEntity == null || TextUtils.isEmpty(shipmentItemEntity.getTrackingId()))) {
                // Casts the banner listener to StatusBannerListenerImpl; other implementations
                // throw ClassCastException.
                TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) this.banner.listener).adapter.listener;
                if (trackingDetailListener != null) {
                    trackingDetailListener.onCarrierClick(shipmentItemEntity.getTrackingId());
                }
                // The event is tracked even when the adapter has no listener, and a missing order
                // yields an empty order number.
                EventTracker.INSTANCE.trackViewClick(view, ShipmentHelper.buildTrackingMap(shipmentItemEntity.getFeedId(), shipmentItemEntity.getTrackingId(), shipmentItemEntity.getCheckPointStatus(), this.item != null && this.item.orderEntity != null ? this.item.orderEntity.getOrderNumber() : ""));
            }
        }
    }

    public TransitInfoClickListener(TrackingStatusBannerView trackingStatusBannerView, DetailStateDecAndPendingEntity detailStateDecAndPendingEntity, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.banner = trackingStatusBannerView;
        this.descriptor = detailStateDecAndPendingEntity;
        this.item = shipmentDetailHeaderEntity;
    }
}
