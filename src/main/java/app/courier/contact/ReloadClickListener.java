/*
 * Resets the courier contact search on click by delegating to the activity's clearSearch.
 */
package app.courier.contact;

import android.view.View;

import com.normebex.shopper.views.shipment.courier.CourierContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadClickListener implements View.OnClickListener {

    public final CourierContactActivity activity;

    public ReloadClickListener(CourierContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CourierContactActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // This is the same call RetryContactClickListener makes, so both buttons share one reset
        // path. A change to clearSearch affects both.
        activity.clearSearch();
    }
}
