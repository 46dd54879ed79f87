/*
 * Throttled click handler that forwards the header's order and brand to the adapter's listener
 * through onTransitInfoClick. It fires only when an order exists, the order reports an identity
 * and a banner listener is set.
 */
package app.feature.tracking.gesture;

import android.view.View;

import app.base.ui.ThrottledClickListener;
import app.shipment.detail.adapter.BrandEntity;
import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.list.OrderEntity;

public class TransitActionClickListener extends ThrottledClickListener {
    public final TrackingStatusBannerView banner;
    public final ShipmentDetailHeaderEntity item;

    @Override
    public void onThrottledClick(View view) {
        OrderEntity orderEntity = this.item.orderEntity;
        BrandEntity brandEntity = this.item.brandEntity;
        // The brand is not checked, so a null brand is passed along as it is.
        if (orderEntity != null && orderEntity.hasIdentity() && this.banner.listener != null) {
            // Assumes the listener is a StatusBannerListenerImpl; other implementations throw
            // ClassCastException.
            TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) this.banner.listener).adapter.listener;
            if (trackingDetailListener != null) {
                trackingDetailListener.onTransitInfoClick(orderEntity, brandEntity);
            }
        }
    }

    public TransitActionClickListener(TrackingStatusBannerView trackingStatusBannerView, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.banner = trackingStatusBannerView;
        this.item = shipmentDetailHeaderEntity;
    }
}
