/*
 * RxJava Consumer that ignores its input and makes the presenter view's progress bar visible.
 * Whatever value arrives, its only effect is setProgressBarVisible(true).
 */
package app.tracking.detail.presenter;

import app.shipment.detail.view.TrackingDetailView;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;
import io.reactivex.functions.Consumer;

public final class ProgressShowConsumer implements Consumer {
    public final TrackingDetailPresenter presenter;

    @Override
    public final void accept(Object obj) {
        TrackingDetailPresenter trackingDetailPresenter = presenter;
        trackingDetailPresenter.view.setProgressBarVisible(true);
    }

    public ProgressShowConsumer(TrackingDetailPresenter trackingDetailPresenter) {
        this.presenter = trackingDetailPresenter;
    }
}
