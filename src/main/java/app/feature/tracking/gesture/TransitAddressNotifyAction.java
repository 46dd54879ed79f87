/*
 * Kotlin Function0 callback that passes a transit address, the header's transit time and the merge
 * entity's origin and destination addresses to the adapter's onTransitAddressLongClick. The
 * transit time and both addresses are read from the captured objects only when invoke runs, not
 * when the action is built.
 */
package app.feature.tracking.gesture;

import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.list.TransitAddressMergeEntity;

import kotlin.jvm.functions.Function0;

public final class TransitAddressNotifyAction implements Function0 {
    public final TrackingStatusBannerView banner;
    public final String address;
    public final ShipmentDetailHeaderEntity item;
    public final TransitAddressMergeEntity mergeEntity;

    @Override
    public final Object invoke() {
        TrackingStatusBannerView trackingStatusBannerView = this.banner;
        String address = this.address;
        ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = this.item;
        TransitAddressMergeEntity transitAddressMergeEntity = this.mergeEntity;
        // Without a banner listener the action does nothing. Like every path here, it returns
        // null, because Function0 must return a value.
        if (trackingStatusBannerView.listener == null) {
            return null;
        }
        // Requires the set banner listener to be a StatusBannerListenerImpl, plus non-null item
        // and merge entity. Beyond the listener being set, nothing is checked before this line, so a
        // missing one throws.
        TrackingDetailAdapter.TrackingDetailListener trackingDetailListener = ((StatusBannerListenerImpl) trackingStatusBannerView.listener).adapter.listener;
        // A null adapter listener skips the call, and the item and merge entity are then never
        // read.
        if (trackingDetailListener != null) {
            // The transit time is read from the header item, while both addresses come from the
            // merge entity.
            trackingDetailListener.onTransitAddressLongClick(address, shipmentDetailHeaderEntity.getTransitTime(), transitAddressMergeEntity.getOriginAddressEntity(), transitAddressMergeEntity.getDestinationAddressEntity());
        }
        return null;
    }

    public TransitAddressNotifyAction(TrackingStatusBannerView trackingStatusBannerView, String address, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity, TransitAddressMergeEntity transitAddressMergeEntity) {
        this.banner = trackingStatusBannerView;
        this.address = address;
        this.item = shipmentDetailHeaderEntity;
        this.mergeEntity = transitAddressMergeEntity;
    }
}
