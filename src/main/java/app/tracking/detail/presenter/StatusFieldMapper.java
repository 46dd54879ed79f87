/*
 * Shared stateless function that returns getDeliveryDayOrigin from a ShipmentItemEntity. Input of
 * any other type throws ClassCastException.
 */
package app.tracking.detail.presenter;

import app.shipment.list.ShipmentItemEntity;

import java.util.function.Function;

public final class StatusFieldMapper implements Function {

    public static final StatusFieldMapper instance;

    static {
        instance = new StatusFieldMapper();
    }

    @Override  // java.util.function.Function
    public final Object apply(Object entity) {
        return ((ShipmentItemEntity)entity).getDeliveryDayOrigin();
    }
}
