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
    public void onNext(Object shipmentDetailObj) {
        // The casts must match what the producer stores: the third value is the header entity, and
        // the first and second are lists.
        kotlin.Triple shipmentDetailTriple = (kotlin.Triple) shipmentDetailObj;

        // The header is shown before the item lists are updated, and it is bound last.
        mPresenter.view.showDetail((ShipmentDetailHeaderEntity) shipmentDetailTriple.getThird(), false);
        mPresenter.view.updateItems((List) shipmentDetailTriple.getFirst());
        mPresenter.view.updateDiff(null, (List) shipmentDetailTriple.getSecond());
        mPresenter.view.bindDetail((ShipmentDetailHeaderEntity) shipmentDetailTriple.getThird());
    }
}
