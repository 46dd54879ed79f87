package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Hides the progress bar. It has the same body as the OnError and OnFinish variants.
 */
public final class HideProgressBarAction implements io.reactivex.functions.Action {

    public final TrackingDetailPresenter presenter;

    public HideProgressBarAction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override  // i.c.d0.a_2
    public final void run() {
        this.presenter.view.setProgressBarVisible(false);
    }
}
