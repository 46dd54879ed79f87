package app.shipment.tab.rx;

import app.core2.AppUtils;
import app.feed.view.FeedsView;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ends a load that failed for lack of connection by hiding the progress bar and ending the
 * host's loading indicator before showing the message. NoConnectionToastTask shows only the
 * message.
 */
public final class NoConnectionTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public NoConnectionTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        trackingListTabPresenter.view.setProgressBarVisible(false);
        trackingListTabPresenter.view.setActivityLoading(false);
        FeedsView feedsView = trackingListTabPresenter.view;
        String stringRes = AppUtils.getStringRes(R.string.common_no_connection);
        Intrinsics.checkNotNullExpressionValue(stringRes, "getString(R.string.common_no_connection)");
        feedsView.showMessage(stringRes);
    }
}
