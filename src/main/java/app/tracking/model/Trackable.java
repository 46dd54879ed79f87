/*
 * Contract for a tracked shipment: read its ids, courier, creation time, delivery day and last
 * checkpoint status; only delivery day and status can be written.
 */
package app.tracking.model;

import app.courier.model.CourierBean;

public interface Trackable {

    CourierBean getCourier();

    String getDeliveryDay();

    String getCreatedAt();

    String getLastCheckpointStatus();

    String getTrackingId();

    String getTrackingNumber();

    void setDeliveryDay(String deliveryDay);

    void setLastCheckpointStatus(String lastCheckpointStatus);
}
