/*
 * Carries a shipment-list update. Its type field is one of TYPE_NORMAL (0), TYPE_CREATE_UPDATE (1)
 * or TYPE_DETAIL_EDIT (2), and it holds optional shipment details. Only the type is set by the
 * constructor. The shipment id, route, status, last checkpoint status, external payment ids and
 * title stay null until their setters are called, so receivers must expect null for any detail the
 * sender left unset.
 */
package com.normebex.framework.event.ship;

public class ShipListUpdateEvent {

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_CREATE_UPDATE = 1;

    public static final int TYPE_DETAIL_EDIT = 2;

    /**
     * Any int is accepted, and nothing checks it against the three constants.
     */
    public int type;

    public String shipmentId;

    public String route;

    public String status;

    public String lastCheckpointStatus;

    public String externalPaymentIds;

    public String title;

    public ShipListUpdateEvent(int type) {
        this.type = type;
    }

    public String getExternalPaymentIds() {
        return externalPaymentIds;
    }

    public String getLastCheckpointStatus() {
        return lastCheckpointStatus;
    }

    public String getRoute() {
        return route;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setExternalPaymentIds(String externalPaymentIds) {
        this.externalPaymentIds = externalPaymentIds;
    }

    public void setLastCheckpointStatus(String lastCheckpointStatus) {
        this.lastCheckpointStatus = lastCheckpointStatus;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
