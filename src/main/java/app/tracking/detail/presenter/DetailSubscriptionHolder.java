package app.tracking.detail.presenter;

import app.rx.dispose.AutoDisposeObserver;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Keeps the subscription here and also hands it to the presenter as flushDisposable.
 */
public class DetailSubscriptionHolder extends AutoDisposeObserver<Object> {
    public final TrackingDetailPresenter mPresenter;

    public DetailSubscriptionHolder(TrackingDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
        // This overwrites any earlier flushDisposable.
        mPresenter.flushDisposable = disposable;
    }
}
