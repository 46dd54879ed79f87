package app.shipment.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Shows the notification banner of the detail screen (posted to the UI thread).
 */
public final class ShowNotifyBannerRunnable implements Runnable {
    public final TrackingDetailPresenter presenter;

    public ShowNotifyBannerRunnable(TrackingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.setRefreshing(true);
    }
}
