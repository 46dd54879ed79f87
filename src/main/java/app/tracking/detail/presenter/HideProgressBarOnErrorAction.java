/*
 * RxJava action that hides the presenter view's progress bar. It holds only the presenter and
 * passes false to setProgressBarVisible each time it runs.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class HideProgressBarOnErrorAction implements io.reactivex.functions.Action {

    public final TrackingDetailPresenter presenter;

    public HideProgressBarOnErrorAction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override  // io.reactivex.functions.Action
    public final void run() {
        this.presenter.view.setProgressBarVisible(false);
    }
}
