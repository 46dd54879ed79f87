/*
 * Consumer called with a subscription's Disposable, judging by its cast; it ignores that
 * disposable and asks the presenter's view to show the retry state only when the flag given at
 * construction is true.
 */
package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ConditionalNotifyConsumer implements Consumer {
    public final boolean shouldShow;
    public final TrackingListTabPresenter presenter;

    public ConditionalNotifyConsumer(boolean shouldShow, TrackingListTabPresenter trackingListTabPresenter) {
        this.shouldShow = shouldShow;
        this.presenter = trackingListTabPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        boolean shouldShow = this.shouldShow;
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        // Throws if the presenter is null, before any view call is made.
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        if (shouldShow) {
            trackingListTabPresenter.view.showRetry();
        }
    }
}
