/*
 * Stateless mapper that casts its input to ShipmentItemEntity and returns its tracking id; a
 * single shared INSTANCE is reused in Optional.map calls.
 */
package app.feature.tracking.gesture;

import app.shipment.list.ShipmentItemEntity;

import java.util.function.Function;

public final class ExtractTrackingNumberFunction implements Function {
    public static final ExtractTrackingNumberFunction INSTANCE = new ExtractTrackingNumberFunction();

    @Override
    public final Object apply(Object item) {
        return ((ShipmentItemEntity) item).getTrackingId();
    }
}
