/*
 * Runnable that shows a given header entity on the presenter's view and then binds it; showDetail
 * receives true here, while DetailSubscriber passes false.
 */
package app.tracking.detail.presenter;

import app.shipment.detail.state.ShipmentDetailHeaderEntity;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class ShowDetailRunnable implements Runnable {
    public final TrackingDetailPresenter presenter;
    public final ShipmentDetailHeaderEntity shipment;

    public ShowDetailRunnable(TrackingDetailPresenter trackingDetailPresenter, ShipmentDetailHeaderEntity shipmentDetailHeaderEntity) {
        this.presenter = trackingDetailPresenter;
        this.shipment = shipmentDetailHeaderEntity;
    }

    @Override
    public final void run() {
        TrackingDetailPresenter trackingDetailPresenter = this.presenter;
        ShipmentDetailHeaderEntity shipmentDetailHeaderEntity = this.shipment;
        // showDetail runs before bindDetail, the same order DetailSubscriber uses.
        trackingDetailPresenter.view.showDetail(shipmentDetailHeaderEntity, true);
        trackingDetailPresenter.view.bindDetail(shipmentDetailHeaderEntity);
    }
}
