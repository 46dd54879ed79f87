/*
 * Runnable that opens the order details screen for a timeline item and then records a view-order
 * click through the fragment's presenter. The owning adapter's listener is read when the runnable
 * runs, not when it is built.
 */
package app.shipment.detail.adapter;

import app.review.detail.PresenterCallbackAdapter;
import app.review.detail.TrackingDetailFragment;
import app.shipment.list.OrderEntity;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

import java.util.Objects;

public final class ViewOrderRunnable implements Runnable {
    public final OrderDetailAdapter owner;
    public final TrackingDetailItem item;

    @Override
    public final void run() {
        OrderDetailAdapter owner = this.owner;
        TrackingDetailItem item = this.item;
        // A null owner or item throws. A missing listener or lastCheckpoint makes the run do
        // nothing, while a null statusInfo is passed through.
        Objects.requireNonNull(owner);
        OrderEntity order = item.lastCheckpoint;
        BrandEntity statusInfo = item.statusInfo;
        OrderDetailAdapter.OrderDetailListener listener = owner.listener;
        if (listener != null && order != null) {
            // The listener must be a PresenterCallbackAdapter whose fragment presenter is an
            // AbsTrackingDetailPresenter, or these casts throw.
            PresenterCallbackAdapter callback = (PresenterCallbackAdapter) listener;
            TrackingDetailFragment.openOrderDetails(callback.fragment, order, statusInfo);
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) callback.fragment.presenter)
                    .trackDetailClick("TRACKING_VIEW_ORDER_DETAILS");
        }
    }

    public ViewOrderRunnable(OrderDetailAdapter owner, TrackingDetailItem item) {
        this.owner = owner;
        this.item = item;
    }
}
