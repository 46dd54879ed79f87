/*
 * AutoDisposeObserver that, on subscription, stores the disposable both in its own field and in
 * the presenter's flushDisposable, which gives the presenter a handle to this subscription.
 */
package app.tracking.detail.presenter;

import app.rx.dispose.AutoDisposeObserver;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;
import io.reactivex.disposables.Disposable;

public class PresenterSubscriber extends AutoDisposeObserver<Object> {
    public final TrackingDetailPresenter presenter;

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        this.presenter.flushDisposable = disposable;
    }

    public PresenterSubscriber(TrackingDetailPresenter trackingDetailPresenter) {
        this.presenter = trackingDetailPresenter;
    }
}
