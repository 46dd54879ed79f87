package app.review.detail;

import app.log.Logger;

import l.x.c.Intrinsics;

/**
 * Updates map visibility each time the observed flag is true; false is ignored.
 */
public final class TrackingMapObserver implements g.r.i0 {
    public final TrackingMapFragment owner;

    @Override
    public final void onChanged(Object object) {
        TrackingMapFragment trackingMapFragment = this.owner;
        Boolean visible = (Boolean) object;
        int defaultIndex = TrackingMapFragment.DEFAULT_INDEX;
        Intrinsics.e(trackingMapFragment, "this$0");
        Intrinsics.d(visible, "it");
        // Unboxing throws if the emitted value is null.
        if (visible) {
            Logger.logValueD("tracking-map", "switchMapView");
            trackingMapFragment.updateMapVisibility();
        }
    }

    public TrackingMapObserver(TrackingMapFragment trackingMapFragment) {
        this.owner = trackingMapFragment;
    }
}
