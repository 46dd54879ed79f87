package app.tracking.detail.presenter;

import android.text.TextUtils;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Cancels the presenter's flush, translate and other chains only if it still shows this feed id.
 * TextUtils.equals treats two nulls as equal. The progress bar is shown either way.
 */
public final class ProgressRefreshConsumer implements io.reactivex.functions.Consumer {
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

    public ProgressRefreshConsumer(TrackingDetailPresenter trackingDetailPresenter, String trackingId) {
        this.presenter = trackingDetailPresenter;
        this.trackingId = trackingId;
    }
}
