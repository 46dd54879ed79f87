/*
 * Runnable that shows the clipboard-copied string resource as a toast through the presenter's
 * view. It performs no copy itself, only the confirmation message, and it reads the view at the
 * time it runs.
 */
package app.tracking.detail.presenter;

import app.core2.AppUtils;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class CopyClipboardTask implements Runnable {
    public final TrackingDetailPresenter presenter;

    @Override
    public final void run() {
        TrackingDetailPresenter trackingDetailPresenter = this.presenter;
        trackingDetailPresenter.view.showToast(AppUtils.getStringRes(R.string.clipboard_copy));
    }

    public CopyClipboardTask(TrackingDetailPresenter trackingDetailPresenter) {
        this.presenter = trackingDetailPresenter;
    }
}
