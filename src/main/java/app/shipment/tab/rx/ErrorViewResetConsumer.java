/*
 * Error consumer that ends the view's refresh and then shows the empty view, whatever Throwable it
 * receives; the throwable is cast but not read.
 */
package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorViewResetConsumer implements Consumer {
    public final TrackingListTabPresenter presenter;

    public ErrorViewResetConsumer(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        // Refresh is ended before the empty view is shown, the same order ListResetViewTask uses.
        trackingListTabPresenter.view.onRefreshDone();
        trackingListTabPresenter.view.showEmpty();
    }
}
