/*
 * Public-field bean for one tracking's estimated delivery, estimated pickup and update time, all
 * kept as strings; TrackingStore.insertEtas writes lists of these.
 */
package app.tracking.model;

public class EtaInfo {

    public String trackingId;

    public String estimatedDelivery;

    public String estimatedPickup;

    public String updatedAt;

    public EtaInfo(String trackingId,
                   String estimatedDelivery,
                   String estimatedPickup,
                   String updatedAt) {
        this.trackingId = trackingId;
        this.estimatedDelivery = estimatedDelivery;
        this.estimatedPickup = estimatedPickup;
        this.updatedAt = updatedAt;
    }

    public EtaInfo() {
    }
}
