package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailActivityPresenter;

/**
 * Errors go to the view's load-error display. Every received value, whatever it is, turns editing
 * off. Completion does nothing.
 */
public class TrackingDetailObserver extends io.reactivex.observers.DisposableObserver<Object> {

    public final TrackingDetailActivityPresenter presenter;

    public TrackingDetailObserver(TrackingDetailActivityPresenter presenter) {
        super();
        this.presenter = presenter;
    }


    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showLoadError();
    }

    @Override
    public void onNext(Object object) {

        presenter.view.setEditable(false);
    }
}
