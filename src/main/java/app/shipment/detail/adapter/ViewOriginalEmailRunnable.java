/*
 * Runnable that calls the tracking detail presenter's original-email re-auth handler and then logs
 * the matching click event.
 */
package app.shipment.detail.adapter;

import app.review.detail.PresenterCallbackAdapter;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

public final class ViewOriginalEmailRunnable implements Runnable {
    public final OrderDetailAdapter owner;

    @Override
    public final void run() {
        OrderDetailAdapter.OrderDetailListener listener = owner.listener;
        // Nothing happens without a listener. A null owner throws before this check, and the casts
        // below require a PresenterCallbackAdapter listener.
        if (listener != null) {
            PresenterCallbackAdapter callback = (PresenterCallbackAdapter) listener;
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) callback.fragment.presenter).onViewOriginalEmailReAuth();
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) callback.fragment.presenter)
                    .trackDetailClick("TRACKING_VIEW_ORIGINAL_EMAIL");
        }
    }

    public ViewOriginalEmailRunnable(OrderDetailAdapter owner) {
        this.owner = owner;
    }
}
