package app.tracking.detail.presenter;

import android.text.TextUtils;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Same check as ProgressRefreshConsumer. The chains are cancelled only for the current feed
 * id, and the progress bar is shown in every case.
 */
public final class TagProgressRefreshConsumer implements io.reactivex.functions.Consumer {
    public final TrackingDetailPresenter presenter;
    public final String trackingId;

    @Override
    public final void accept(Object obj) {
        TrackingDetailPresenter presenter = this.presenter;

        if (TextUtils.equals(trackingId, presenter.getFeedId())) {

            presenter.cancelFlushAndInterval();
            presenter.cancelTranslateAndOriginal();
            presenter.cancelDisposables();
        }
        presenter.view.setProgressBarVisible(true);
    }

    public TagProgressRefreshConsumer(TrackingDetailPresenter trackingDetailPresenter, String trackingId) {
        this.presenter = trackingDetailPresenter;
        this.trackingId = trackingId;
    }
}
