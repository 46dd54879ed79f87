/*
 * Stateless mapper that casts its input to TransitTimeEntity and returns its getHadShowBanner
 * value rather than a time; input of any other type throws ClassCastException.
 */
package app.feature.tracking.gesture;

import com.normebex.shopper.views.shipment.adapter.TransitTimeEntity;

import java.util.function.Function;

public final class ExtractTransitTimeFunction implements Function {
    public static final ExtractTransitTimeFunction INSTANCE = new ExtractTransitTimeFunction();

    @Override
    public final Object apply(Object transitTime) {
        return ((TransitTimeEntity) transitTime).getHadShowBanner();
    }
}
