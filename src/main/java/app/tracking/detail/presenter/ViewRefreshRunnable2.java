/*
 * Runnable whose only action is to close the presenter's view page through finishPage, wherever it
 * is posted.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class ViewRefreshRunnable2 implements Runnable {
    public final TrackingDetailPresenter presenter;

    @Override
    public final void run () {
        this.presenter.view.finishPage();
    }

    public ViewRefreshRunnable2(TrackingDetailPresenter trackingDetailPresenter) {
        this.presenter = trackingDetailPresenter;
    }
}
