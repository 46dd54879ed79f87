package app.review.detail;

/**
 * Same fields as MapCameraListenerA: the map fragment and its map.
 */
public final class MapCameraListenerB implements b.j.a.b.j.a_2.b_2 {
    public final TrackingMapFragment owner;
    public final b.j.a.b.j.a_2 googleMap;

    public MapCameraListenerB(TrackingMapFragment trackingMapFragment, b.j.a.b.j.a_2 googleMap) {
        this.owner = trackingMapFragment;
        this.googleMap = googleMap;
    }
}
