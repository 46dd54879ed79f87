/*
 * RxJava consumer that ignores the value it receives and calls the presenter's onRequestStart each
 * time it is invoked.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class PresenterRefreshConsumer implements io.reactivex.functions.Consumer {

    public final TrackingDetailPresenter presenter;

    public PresenterRefreshConsumer(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object disposable) {
        this.presenter.onRequestStart();
    }
}
