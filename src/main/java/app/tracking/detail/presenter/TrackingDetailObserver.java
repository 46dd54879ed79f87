package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailActivityPresenter;

/**
 * Errors go to the view's load-error display. Every received value, whatever it is, turns editing
 * off. Completion does nothing.
 */
public class TrackingDetailObserver extends i.c.f0.a_2<Object> {

    public final TrackingDetailActivityPresenter presenter;

    public TrackingDetailObserver(TrackingDetailActivityPresenter presenter) {
        super();
        this.presenter = presenter;
    }


    @Override
    public void h() {
    }

    @Override
    public void g(Throwable e) {
        presenter.view.showLoadError();
    }

    @Override
    public void i(Object object) {

        presenter.view.setEditable(false);
    }
}
