/*
 * Listener for a tracking-item request on the detail page. It keeps the subscription in the
 * presenter's translateDisposable, binds the received TrackingItem with both flags true, reports
 * custom errors as unhandled by returning false, and posts RefreshViewRunnable 200 ms after
 * completion.
 */
package app.tracking.detail.presenter;

import app.net.observer.BaseRepoObserver;
import app.shipping.entity.TrackingItem;
import app.util2.ThreadUtils;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public class DetailCallback implements BaseRepoObserver.Listener {
    public final TrackingDetailPresenter presenter;

    public DetailCallback(TrackingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Replaces any earlier translateDisposable.
        presenter.translateDisposable = disposable;
    }

    @Override
    public void onSuccessData(Object data) {

        TrackingItem trackingItem = (TrackingItem) data;
        presenter.bindTrackingItem(trackingItem, true, true);
    }

    @Override
    public boolean onCustomError(int apiCode, String errorType) {

        return false;
    }

    @Override
    public void onComplete() {
        ThreadUtils.postDelayed(new RefreshViewRunnable(this),200L);

    }


}
