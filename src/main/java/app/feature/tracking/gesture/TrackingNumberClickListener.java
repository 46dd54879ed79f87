/*
 * Click handler for the banner that hides the no-transit-time image, then forwards the shipment's
 * tracking number to the adapter's listener through onPickupAddressClick. The number is taken from
 * the header's shipment item by Optional mapping and defaults to an empty string.
 */
package app.feature.tracking.gesture;

import android.text.TextUtils;
import android.view.View;

import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;

import java.util.Optional;

public final class TrackingNumberClickListener implements View.OnClickListener {
    public final TrackingStatusBannerView banner;
    public final ShipmentDetailHeaderEntity item;

    @Override
    public final void onClick(View view) {
        TrackingStatusBannerView trackingStatusBannerView = this.banner;
        ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = this.item;
        // Hides the no-transit-time image on every click, even when nothing is
        // forwarded below.
        trackingStatusBannerView.binding.trackingDetailNoTransitTimeImg.setVisibility(View.GONE);
        // A null shipment item and a null tracking id both yield an empty string, which the check
        // below treats as nothing to forward.
        String trackingNumber = (String) Optional.ofNullable(shipmentDetailHeaderEntity.shipmentItemEntity).map(ExtractTrackingNumberFunction.INSTANCE).orElse("");
        if (trackingStatusBannerView.listener != null && !TextUtils.isEmpty(trackingNumber)) {
            // Assumes the banner listener is a StatusBannerListenerImpl; any other implementation
            // throws ClassCastException here.
            TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) trackingStatusBannerView.listener).adapter.listener;
            if (trackingDetailListener != null) {
                trackingDetailListener.onPickupAddressClick(trackingNumber);
            }
        }
    }

    public TrackingNumberClickListener(TrackingStatusBannerView trackingStatusBannerView, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.banner = trackingStatusBannerView;
        this.item = shipmentDetailHeaderEntity;
    }
}
