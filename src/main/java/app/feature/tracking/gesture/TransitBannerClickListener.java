/*
 * Throttled click handler that passes the whole header entity to the adapter's onHeaderClick when
 * a banner listener is set and the adapter has a listener.
 */
package app.feature.tracking.gesture;

import android.view.View;

import app.base.ui.ThrottledClickListener;
import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;

public class TransitBannerClickListener extends ThrottledClickListener {
    public final TrackingStatusBannerView banner;
    public final ShipmentDetailHeaderEntity item;

    @Override
    public void onThrottledClick(View view) {
        // The banner listener is read at click time, so a listener set after this handler was
        // built is still used.
        TrackingStatusBannerView.StatusBannerListener statusBannerListener = this.banner.listener;
        ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = this.item;
        if (statusBannerListener != null) {
            // Assumes StatusBannerListenerImpl; a different implementation throws
            // ClassCastException.
            TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) statusBannerListener).adapter.listener;
            if (trackingDetailListener != null) {
                trackingDetailListener.onHeaderClick(shipmentDetailHeaderEntity);
            }
        }
    }

    public TransitBannerClickListener(TrackingStatusBannerView trackingStatusBannerView, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.banner = trackingStatusBannerView;
        this.item = shipmentDetailHeaderEntity;
    }
}
