/*
 * Runnable for NewTrackingListPresenter rather than the tab presenter; it hides the progress bar
 * and then tells the view there is nothing more to load, in that order, with a null presenter
 * failing before either call.
 */
package app.shipment.tab.rx;

import app.feed.view.FeedsRefreshView;
import com.normebex.shopper.views.shipment.presenter.NewTrackingListPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ListHideTask implements Runnable {
    public final NewTrackingListPresenter presenter;

    public ListHideTask(NewTrackingListPresenter newTrackingListPresenter) {
        this.presenter = newTrackingListPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NewTrackingListPresenter newTrackingListPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(newTrackingListPresenter, "this$0");
        newTrackingListPresenter.view.setProgressBarVisible(false);
        newTrackingListPresenter.view.showNothingMore();
    }
}
