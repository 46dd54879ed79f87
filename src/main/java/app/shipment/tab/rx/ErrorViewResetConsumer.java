package app.shipment.tab.rx;

import app.feed.view.FeedsView;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error consumer: any throwable, of any type or message, ends in the empty state with loading
 * hidden; the error itself is never inspected.
 */
public final class ErrorViewResetConsumer implements Consumer {
    public final TrackingListTabPresenter presenter;

    public ErrorViewResetConsumer(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // i.c.d0.Consumer
    public final void accept(Object obj) {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        ((FeedsView) trackingListTabPresenter.view).onRefreshDone();
        ((FeedsView) trackingListTabPresenter.view).showEmpty();
    }
}
