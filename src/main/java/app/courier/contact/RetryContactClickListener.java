/*
 * Delegates a click to the courier contact activity's clearSearch, the same action
 * ReloadClickListener performs.
 */
package app.courier.contact;

import android.view.View;

import com.normebex.shopper.views.shipment.courier.CourierContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RetryContactClickListener implements View.OnClickListener {

    public final CourierContactActivity activity;

    public RetryContactClickListener(CourierContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CourierContactActivity activity = this.activity;
        // Fails fast if the listener was built without an activity, before any activity state is
        // touched.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.clearSearch();
    }
}
