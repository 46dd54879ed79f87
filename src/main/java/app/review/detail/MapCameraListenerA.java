package app.review.detail;

/**
 * Keeps the map fragment and the map it was created with.
 */
public final class MapCameraListenerA implements b.j.a.b.j.a_2.a_3 {
    public final TrackingMapFragment owner;
    public final b.j.a.b.j.a_2 googleMap;

    public MapCameraListenerA(TrackingMapFragment trackingMapFragment, b.j.a.b.j.a_2 googleMap) {
        this.owner = trackingMapFragment;
        this.googleMap = googleMap;
    }
}
