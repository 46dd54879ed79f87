/*
 * Stateless mapper that casts its input to ShipmentItemEntity and returns that item's
 * TransitTimeEntity; one shared INSTANCE is exposed for reuse.
 */
package app.feature.tracking.gesture;

import app.shipment.list.ShipmentItemEntity;

import java.util.function.Function;

public final class ExtractValueFunction implements Function {
    public static final ExtractValueFunction INSTANCE = new ExtractValueFunction();

    @Override
    public final Object apply(Object item) {
        return ((ShipmentItemEntity) item).getTransitTimeEntity();
    }
}
