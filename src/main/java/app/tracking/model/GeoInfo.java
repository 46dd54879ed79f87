package app.tracking.model;

/**
 * Location of a tracking; coordinates are strings and are neither parsed nor range-checked.
 */
public class GeoInfo {

    public String trackingId;

    public String latitude;

    public String longitude;

    public String address;

    public String country;

    /** Key of the GEO_BEAN row: the id of the checkpoint this location belongs to. */
    public String checkPointId;

    public String level;

    public GeoInfo(String trackingId, String latitude, String longitude,
            String address, String country) {
        this.trackingId = trackingId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.country = country;
    }

    public GeoInfo() {
    }
}
