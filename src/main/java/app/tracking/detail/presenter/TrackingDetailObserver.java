package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailActivityPresenter;

/**
 * Errors show the no-connection message (hideKeyboard). Every received value, whatever it is,
 * goes on with the back navigation (setLoading(false)). Completion does nothing.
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
        presenter.view.hideKeyboard();
    }

    @Override
    public void onNext(Object object) {

        presenter.view.setLoading(false);
    }
}
