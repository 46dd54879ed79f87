/*
 * Camera-move listener that keeps the tracking map fragment and the map it was created for, both
 * set once at construction.
 */
package app.review.detail;

import com.google.android.gms.maps.GoogleMap;

public final class MapCameraListenerB implements GoogleMap.OnCameraMoveListener {
    public final TrackingMapFragment owner;
    public final GoogleMap googleMap;

    public MapCameraListenerB(TrackingMapFragment trackingMapFragment, GoogleMap googleMap) {
        this.owner = trackingMapFragment;
        this.googleMap = googleMap;
    }

    @Override
    public final void onCameraMove() {
    }
}
