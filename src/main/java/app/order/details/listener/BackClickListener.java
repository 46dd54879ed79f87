/*
 * Finishes the order details screen by calling its onBackPressed, then records a click event with
 * the shared event tracker.
 */
package app.order.details.listener;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.shipment.detail.order.OrderDetailsActivity;

public final class BackClickListener implements View.OnClickListener {
    public final OrderDetailsActivity activity;

    public BackClickListener(OrderDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
        // The click event is logged only after onBackPressed has returned.
        EventTracker.INSTANCE.trackElementClick("ORDER_DETAILS_BACK");
    }
}
