/*
 * Replaces each value arriving from upstream with a new detail request observable that the
 * presenter builds.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Ignores its input and returns whatever fetchDetailObservable returns.
 */
public final class FetchDetailFunction implements io.reactivex.functions.Function {

    public final TrackingDetailPresenter presenter;

    public FetchDetailFunction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override  // io.reactivex.functions.Function
    public final Object apply(Object repo) {
        // fetchDetailObservable is called once for each upstream value.
        return this.presenter.fetchDetailObservable();
    }
}
