package app.tracking.detail.presenter;

import app.task.BackgroundTask;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Background task whose whole work is the notify-banner check on the stored extra info; the string goes unchanged to the base
 * task.
 */
public class PresenterCompletableTask extends BackgroundTask<Object> {
    public final TrackingDetailPresenter presenter;

    @Override
    public void doWork() {
        this.presenter.checkNotifyBanner();
    }

    public PresenterCompletableTask(TrackingDetailPresenter trackingDetailPresenter, String name) {
        super(name);
        this.presenter = trackingDetailPresenter;
    }
}
