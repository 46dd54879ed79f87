/*
 * Runnable that DelayedRefreshAction posts after a delay. It holds the presenter directly and
 * tells its view to show the loading state.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class RefreshDetailDelayedRunnable implements Runnable {

    public final TrackingDetailPresenter presenter;

    public RefreshDetailDelayedRunnable(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.view.showLoading();
    }
}
