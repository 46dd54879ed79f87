/*
 * Listener for a tracking-item request. Its subscription joins the presenter's disposables,
 * success binds the item in the presenter's current mode and posts RefreshDetailRunnable, and
 * completion hides the progress 1.5 s later.
 */
package app.tracking.detail.presenter;

import app.net.observer.BaseRepoObserver;
import app.shipping.entity.TrackingItem;
import app.util2.ThreadUtils;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public class ReviewCallback implements BaseRepoObserver.Listener  {
    public final TrackingDetailPresenter presenter;

    public ReviewCallback(TrackingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // The disposable is added rather than assigned, so earlier subscriptions held there are
        // kept.
        presenter.disposables.add(disposable);
    }

    @Override
    public void onSuccessData(Object data) {
        TrackingItem responseData = (TrackingItem) data;
        TrackingDetailPresenter.bindWithCurrentMode(presenter, responseData);
        ThreadUtils.post(new RefreshDetailRunnable(this));
    }

    @Override
    public boolean onCustomError(int apiCode, String errorType) {
        // Code -1 is handled here: the no-connection state appears after 1.5 s. Other codes count as
        // handled only for the "default" jump source.
        if (apiCode == -1) {
            ThreadUtils.postDelayed(new ShowNoConnectionRunnable(this), 1500L);
            return true;
        }
        return presenter.isDefaultJumpSource();
    }

    @Override
    public void onComplete() {
        ThreadUtils.postDelayed(new SetProgressHiddenRunnable(this), 1500L);

    }


}
