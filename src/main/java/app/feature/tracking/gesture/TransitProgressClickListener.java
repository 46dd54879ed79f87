/*
 * Throttled click handler that sends the header's courier info, delivery time and transit time to
 * the adapter's onProductClick. It fires only when a banner listener is set and the header's
 * shipment item has a transit-time entity.
 */
package app.feature.tracking.gesture;

import android.view.View;

import app.base.ui.ThrottledClickListener;
import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;

public class TransitProgressClickListener extends ThrottledClickListener {
    public final TrackingStatusBannerView banner;
    public final ShipmentDetailHeaderEntity item;

    @Override
    public void onThrottledClick(View view) {
        TrackingStatusBannerView.StatusBannerListener statusBannerListener = this.banner.listener;
        ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = this.item;
        if (!(statusBannerListener == null)) {
            if (!(shipmentDetailHeaderEntity.shipmentItemEntity == null)) {
                // Only the entity's presence is checked; unlike TransitItemCountAction, this
                // handler does not require a positive transit time.
                if (shipmentDetailHeaderEntity.shipmentItemEntity.getTransitTimeEntity() != null) {
                    // The courier info is passed on without a null check.
                    CourierInfo courierInfo = shipmentDetailHeaderEntity.courier;
                    int i = shipmentDetailHeaderEntity.deliveryTime;
                    int transitTime = shipmentDetailHeaderEntity.getTransitTime();
                    // Assumes the banner listener is a StatusBannerListenerImpl; other
                    // implementations throw ClassCastException.
                    TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) statusBannerListener).adapter.listener;
                    if (trackingDetailListener != null) {
                        trackingDetailListener.onProductClick(courierInfo, i, transitTime);
                    }
                }
            }
        }
    }

    public TransitProgressClickListener(TrackingStatusBannerView trackingStatusBannerView, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.banner = trackingStatusBannerView;
        this.item = shipmentDetailHeaderEntity;
    }
}
