/*
 * LiveData observer that, on a true value, logs switchMapView and asks the tracking map fragment
 * to update its map visibility.
 */
package app.review.detail;

import app.log.Logger;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingMapObserver implements Observer<Boolean> {
    public final TrackingMapFragment owner;

    @Override
    public final void onChanged(Boolean visible) {
        TrackingMapFragment trackingMapFragment = this.owner;
        int defaultIndex = TrackingMapFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        // A null value throws here, before the visibility check.
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        // False values are ignored; only true calls updateMapVisibility.
        if (visible) {
            Logger.logValueD("tracking-map", "switchMapView");
            trackingMapFragment.updateMapVisibility();
        }
    }

    public TrackingMapObserver(TrackingMapFragment trackingMapFragment) {
        this.owner = trackingMapFragment;
    }
}
