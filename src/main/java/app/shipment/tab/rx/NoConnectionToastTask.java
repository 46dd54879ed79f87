/*
 * Runnable that shows the no-connection string as a message through the presenter's view, leaving
 * the progress bar and loading indicators untouched.
 */
package app.shipment.tab.rx;

import app.core2.AppUtils;
import app.feed.view.FeedsView;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class NoConnectionToastTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public NoConnectionToastTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        FeedsView feedsView = trackingListTabPresenter.view;
        String stringRes = AppUtils.getStringRes(R.string.common_no_connection);
        // The looked-up string is checked for null, so a missing text throws here instead of
        // passing null to showMessage.
        Intrinsics.checkNotNullExpressionValue(stringRes, "getString(R.string.common_no_connection)");
        feedsView.showMessage(stringRes);
    }
}
