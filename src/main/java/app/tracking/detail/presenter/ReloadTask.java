/*
 * Runnable that sets the view's refreshing state to whether the presenter has a tracking number,
 * so without a number the refresh indicator is turned off.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class ReloadTask implements Runnable {
    public final TrackingDetailPresenter presenter;

    @Override
    public final void run() {
        TrackingDetailPresenter trackingDetailPresenter = this.presenter;
        trackingDetailPresenter.view.setRefreshing(trackingDetailPresenter.hasTrackingNumber());
    }

    public ReloadTask(TrackingDetailPresenter trackingDetailPresenter) {
        this.presenter = trackingDetailPresenter;
    }
}
