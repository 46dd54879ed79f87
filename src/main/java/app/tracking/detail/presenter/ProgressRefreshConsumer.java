package app.tracking.detail.presenter;

import android.text.TextUtils;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Refreshes header, detail and page only if the presenter still shows this trackingId.
 * TextUtils.equals treats two nulls as equal. The progress bar is shown either way.
 */
public final class ProgressRefreshConsumer implements io.reactivex.functions.Consumer {
    public final TrackingDetailPresenter presenter;
    public final String trackingId;

    @Override
    public final void accept(Object obj) {
        TrackingDetailPresenter presenter = this.presenter;
        String trackingId = this.trackingId;
        if (TextUtils.equals(trackingId, presenter.getCurrentTrackingId())) {
            presenter.refreshHeader();
            presenter.refreshDetail();
            presenter.refreshPage();
        }
        presenter.view.setProgressBarVisible(true);
    }

    public ProgressRefreshConsumer(TrackingDetailPresenter trackingDetailPresenter, String str) {
        this.presenter = trackingDetailPresenter;
        this.trackingId = str;
    }
}
