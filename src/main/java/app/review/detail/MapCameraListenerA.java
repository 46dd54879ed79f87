/*
 * Map-loaded callback that keeps the tracking map fragment and the map it was created for, both
 * fixed at construction.
 */
package app.review.detail;

import com.google.android.gms.maps.GoogleMap;

public final class MapCameraListenerA implements GoogleMap.OnMapLoadedCallback {
    public final TrackingMapFragment owner;
    public final GoogleMap googleMap;

    public MapCameraListenerA(TrackingMapFragment trackingMapFragment, GoogleMap googleMap) {
        this.owner = trackingMapFragment;
        this.googleMap = googleMap;
    }

    @Override
    public final void onMapLoaded() {
    }
}
