/*
 * Shared stateless function that returns the shipment item entity held by a shipment detail header
 * entity. Input of any other type throws ClassCastException.
 */
package app.tracking.detail.presenter;

import app.shipment.detail.state.ShipmentDetailHeaderEntity;

import java.util.function.Function;

public final class ConfigFieldFunction implements Function {

    public static final ConfigFieldFunction instance;

    static {
        instance = new ConfigFieldFunction();
    }

    @Override  // java.util.function.Function
    public final Object apply(Object entity) {
        return ((ShipmentDetailHeaderEntity)entity).shipmentItemEntity;
    }
}
