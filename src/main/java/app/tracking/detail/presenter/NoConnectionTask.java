/*
 * Runnable that tells the presenter's view there is no connection: it shows the no-connection
 * string as a toast and then hides the progress indicator.
 */
package app.tracking.detail.presenter;

import app.core2.AppUtils;
import app.shipment.detail.view.TrackingDetailView;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class NoConnectionTask implements Runnable {
    public final TrackingDetailPresenter presenter;

    @Override
    public final void run() {
        TrackingDetailPresenter trackingDetailPresenter = this.presenter;
        trackingDetailPresenter.view.showToast(AppUtils.getStringRes(R.string.common_no_connection));
        // Progress is hidden here as well, so this task also ends the loading indicator rather
        // than only reporting the error.
        trackingDetailPresenter.view.hideProgress();
    }

    public NoConnectionTask(TrackingDetailPresenter trackingDetailPresenter) {
        this.presenter = trackingDetailPresenter;
    }
}
