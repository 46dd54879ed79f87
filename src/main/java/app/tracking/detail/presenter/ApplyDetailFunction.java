/*
 * RxJava map step that takes an Optional tracking item, stores a shipment header built from it on
 * the presenter, and passes the same Optional downstream.
 */
package app.tracking.detail.presenter;

import app.shipping.entity.TrackingItem;
import app.activity.util.ShipmentHelper;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Replaces the presenter's detailHeader as a side effect and returns its input unchanged.
 */
public final class ApplyDetailFunction implements io.reactivex.functions.Function {

    public final TrackingDetailPresenter presenter;

    public ApplyDetailFunction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override  // io.reactivex.functions.Function
    public final Object apply(Object value) {
        TrackingDetailPresenter target = this.presenter;
        com.google.common.base.Optional optional = (com.google.common.base.Optional) value;
        // An absent Optional passes null to buildShipmentWrapper, so the header is replaced even
        // when no item was loaded.
        target.detailHeader = ShipmentHelper.buildShipmentWrapper(((TrackingItem)optional.orNull()));
        return optional;
    }
}
