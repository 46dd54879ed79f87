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
        // Hides the no-transit-time image on every click (8 is View.GONE), even when nothing is
        // forwarded below.
        trackingStatusBannerView.binding.trackingDetailNoTransitTimeImg.setVisibility(8);
        // A null shipment item or null tracking id yields an empty string, which the check below
        // treats as nothing to forward.
        String str = (String) Optional.ofNullable(shipmentDetailHeaderEntity.shipmentItemEntity).map(ExtractTrackingNumberFunction.INSTANCE).orElse("");
        // Both a banner listener and a non-empty string are needed before the adapter listener is
        // reached.
        if (trackingStatusBannerView.listener != null && !TextUtils.isEmpty(str)) {
            TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) trackingStatusBannerView.listener).adapter.listener;
            if (trackingDetailListener != null) {
                trackingDetailListener.onPickupAddressClick(str);
            }
        }
    }

    public TrackingNumberClickListener(TrackingStatusBannerView trackingStatusBannerView, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.banner = trackingStatusBannerView;
        this.item = shipmentDetailHeaderEntity;
    }
}
