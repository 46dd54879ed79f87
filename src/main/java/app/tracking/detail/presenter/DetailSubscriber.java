package app.tracking.detail.presenter;

import app.rx.dispose.AutoDisposeObserver;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

import java.util.List;

public class DetailSubscriber extends AutoDisposeObserver<Object> {
    public final TrackingDetailPresenter mPresenter;

    public DetailSubscriber(TrackingDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void i(Object shipmentDetailObj) {
        // The field casts must match what the producer stores: c is the header entity, and a and
        // b_4 are lists.
        l.n_2 shipmentDetailTriple = (l.n_2) shipmentDetailObj;

        // The header is shown before the item lists are updated, and it is bound last.
        mPresenter.view.showDetail((ShipmentDetailHeaderEntity) shipmentDetailTriple.c, false);
        mPresenter.view.updateItems((List) shipmentDetailTriple.a);
        mPresenter.view.updateDiff(null, (List) shipmentDetailTriple.b_4);
        mPresenter.view.bindDetail((ShipmentDetailHeaderEntity) shipmentDetailTriple.c);
    }
}
