package app.tracking.detail.presenter;

import app.rx.dispose.AutoDisposeObserver;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Keeps the subscription here and also hands it to the presenter as refreshDisposable.
 */
public class DetailSubscriptionHolder extends AutoDisposeObserver<Object> {
    public final TrackingDetailPresenter mPresenter;

    public DetailSubscriptionHolder(TrackingDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void a(i.c.a0.b_2 disposable) {
        this.disposable = disposable;
        // This overwrites any earlier refreshDisposable.
        mPresenter.refreshDisposable = disposable;
    }
}
