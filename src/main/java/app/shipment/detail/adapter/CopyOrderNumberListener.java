/*
 * Click handler for the order-number row: it copies the stored order number to the clipboard,
 * shows a "copied" toast through the owning adapter's listener fragment, then logs a click event.
 * The adapter's listener is read at click time, so a listener swapped in after construction is the
 * one used.
 */
package app.shipment.detail.adapter;

import android.view.View;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.review.detail.PresenterCallbackAdapter;

import com.normebex.NormeBex.R;

import java.util.Objects;

public final class CopyOrderNumberListener implements View.OnClickListener {
    public final OrderDetailAdapter owner;
    public final String orderNumber;

    @Override
    public final void onClick(View view) {
        OrderDetailAdapter owner = this.owner;
        String orderNumber = this.orderNumber;
        // A null owner throws here, before anything is copied or shown.
        Objects.requireNonNull(owner);
        ShipmentHelper.copyToClipboard(orderNumber);
        OrderDetailAdapter.OrderDetailListener listener = owner.listener;
        AppUtils.getStringRes(R.string.clipboard_copy);
        ((PresenterCallbackAdapter) listener).fragment.showToast(AppUtils.getStringRes(R.string.clipboard_copy));
        EventTracker.INSTANCE.trackElementClick("TRACKING_COPY_ORDER_NUMBER");
    }

    public CopyOrderNumberListener(OrderDetailAdapter owner, String orderNumber) {
        this.owner = owner;
        this.orderNumber = orderNumber;
    }
}
