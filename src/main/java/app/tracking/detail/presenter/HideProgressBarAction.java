/*
 * RxJava action that hides the presenter view's progress bar by passing false to
 * setProgressBarVisible each time it runs. It holds only the presenter.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class HideProgressBarAction implements io.reactivex.functions.Action {

    public final TrackingDetailPresenter presenter;

    public HideProgressBarAction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override  // io.reactivex.functions.Action
    public final void run() {
        this.presenter.view.setProgressBarVisible(false);
    }
}
