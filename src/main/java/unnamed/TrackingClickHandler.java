/*
 * Turns order-details clicks that carry a string into Kotlin function calls, with the
 * constructor's type picking the branch. Each branch null-checks the string, acts on the
 * OrderDetailsActivity target, and then records a click event whose name tells the branches apart.
 * Branches 0, 2 and 3 open the string as a URL in the tracking web view, while branch 1 copies it
 * and shows a snackbar.
 */
package unnamed;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.order.OrderDetailsActivity;
import com.normebex.shopper.views.web.TrackingWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackingClickHandler extends Lambda<Unit> implements Function1<String, Unit> {
    // Selects which order-details click action this handler performs.
    public final int type;
    /**
     * Cast to OrderDetailsActivity in every branch, so any other target fails when invoke runs.
     */
    public final Object target;

    public TrackingClickHandler(int type, Object target) {
        // The 1 given to Lambda is the arity of this one-argument function.
        super(1);
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String obj) {
        int action = this.type;
        // Branches 0, 2 and 3 run the same steps and differ only in the event name they record.
        if (action == 0) {
            String orderUrl = obj;
            Intrinsics.checkNotNullParameter(orderUrl, "orderUrl");
            TrackingWebViewActivity.start((OrderDetailsActivity) this.target, orderUrl);
            // The click is recorded after the web view start call returns.
            EventTracker.INSTANCE.trackElementClick("ORDER_DETAILS_ORDER_NUMBER_LINK");
            return Unit.INSTANCE;
        } else if (action == 1) {
            String orderNumber = obj;
            Intrinsics.checkNotNullParameter(orderNumber, "orderNumber");
            // The copy happens before the snackbar, so the confirmation appears only once the
            // clipboard call has returned.
            ShipmentHelper.copyToClipboard(orderNumber);
            OrderDetailsActivity orderDetailsActivity = (OrderDetailsActivity) this.target;
            String message = AppUtils.getStringRes(R.string.clipboard_copy);
            // If the string resource lookup returns null, this check fails before showSnackbar is
            // reached.
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.clipboard_copy)");
            orderDetailsActivity.showSnackbar(message);
            EventTracker.INSTANCE.trackElementClick("ORDER_DETAILS_COPY_ORDER_NUMBER");
            return Unit.INSTANCE;
        } else if (action == 2) {
            String returnUrl = obj;
            Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
            TrackingWebViewActivity.start((OrderDetailsActivity) this.target, returnUrl);
            EventTracker.INSTANCE.trackElementClick("ORDER_DETAILS_CREATE_RETURN");
            return Unit.INSTANCE;
        } else if (action == 3) {
            String returnPolicyUrl = obj;
            Intrinsics.checkNotNullParameter(returnPolicyUrl, "returnPolicyUrl");
            TrackingWebViewActivity.start((OrderDetailsActivity) this.target, returnPolicyUrl);
            EventTracker.INSTANCE.trackElementClick("ORDER_DETAILS_VIEW_RETURN_POLICY");
            return Unit.INSTANCE;
        } else {
            // Throwing null raises a NullPointerException for any type outside 0 to 3.
            throw null;
        }
    }
}
