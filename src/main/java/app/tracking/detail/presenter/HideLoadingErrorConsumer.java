package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;
import io.reactivex.functions.Consumer;

/**
 * Error consumer that ends the load as failed (onLoadFinished(false)) whatever the error was; the
 * error is neither shown nor rethrown.
 */
public final class HideLoadingErrorConsumer implements Consumer {
    public final TrackingDetailPresenter presenter;

    @Override
    public final void accept(Object obj) {
        TrackingDetailPresenter trackingDetailPresenter = this.presenter;
        // The emitted value must be a Throwable, or this cast throws.
        Throwable error = (Throwable) obj;
        trackingDetailPresenter.view.onLoadFinished(false);
    }

    public HideLoadingErrorConsumer(TrackingDetailPresenter trackingDetailPresenter) {
        this.presenter = trackingDetailPresenter;
    }
}
