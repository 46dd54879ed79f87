/*
 * Kotlin Function0 callback that sends the header's delivery time and transit time to the
 * adapter's onTransitTimeClick. It acts only when a banner listener is set, the header has a
 * shipment item and the transit time is positive, and it always returns null.
 */
package app.feature.tracking.gesture;

import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;

import kotlin.jvm.functions.Function0;

public final class TransitItemCountAction implements Function0 {
    public final TrackingStatusBannerView banner;
    public final ShipmentDetailHeaderEntity item;

    @Override
    public final Object invoke() {
        TrackingStatusBannerView trackingStatusBannerView = this.banner;
        ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = this.item;
        if (!(trackingStatusBannerView.listener == null)) {
            if (!(shipmentDetailHeaderEntity.shipmentItemEntity == null)) {
                // Zero or negative transit times are ignored: for example, 0 sends nothing, while
                // 3 forwards deliveryTime together with 3.
                if (shipmentDetailHeaderEntity.getTransitTime() > 0) {
                    // Assumes the banner listener is a StatusBannerListenerImpl; otherwise this
                    // throws ClassCastException.
                    TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) trackingStatusBannerView.listener).adapter.listener;
                    if (trackingDetailListener != null) {
                        trackingDetailListener.onTransitTimeClick(shipmentDetailHeaderEntity.deliveryTime, shipmentDetailHeaderEntity.getTransitTime());
                    }
                }
            }
        }
        return null;
    }

    public TransitItemCountAction(TrackingStatusBannerView trackingStatusBannerView, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.banner = trackingStatusBannerView;
        this.item = shipmentDetailHeaderEntity;
    }
}
