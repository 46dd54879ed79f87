/*
 * Bridges the tracking status banner to the detail adapter: each banner callback reads the
 * adapter's current listener and, when one is set, calls the matching click method with the same
 * arguments.
 */
package app.feature.tracking.gesture;

import app.shipment.detail.adapter.TrackingDetailAdapter;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;

/**
 * Forwards banner events to the adapter's listener.
 */
public class StatusBannerListenerImpl implements TrackingStatusBannerView.StatusBannerListener {
    /**
     * The listener is read from the adapter on every event, so one set after construction still
     * gets events.
     */
    public final TrackingDetailAdapter adapter;

    public StatusBannerListenerImpl(TrackingDetailAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * This forwards as onTransitAddressClick. transitionTime carries the transit day count
     * given by the banner.
     */
    @Override
    public void onTransitAddressShow(String trackingNumber, int transitionTime,
                                     TransitAddressEntity originAddressEntity,
                                     TransitAddressEntity destinationAddressEntity) {
        // With no listener set, the event is dropped silently.
        if (adapter.listener != null) {
            adapter.listener.onTransitAddressClick(trackingNumber, transitionTime, originAddressEntity,
                    destinationAddressEntity);
        }
    }

    @Override
    public void onTransitTimeShow(int passTime, int transitionTime) {
        if (adapter.listener != null) {
            adapter.listener.onTransitTimeClick(passTime, transitionTime);
        }
    }
}
