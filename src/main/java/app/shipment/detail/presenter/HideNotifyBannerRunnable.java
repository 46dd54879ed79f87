package app.shipment.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Hides the notification banner of the detail screen (posted to the UI thread).
 */
public final class HideNotifyBannerRunnable implements Runnable {
    public final TrackingDetailPresenter presenter;

    public HideNotifyBannerRunnable(TrackingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.setRefreshing(false);
    }
}
