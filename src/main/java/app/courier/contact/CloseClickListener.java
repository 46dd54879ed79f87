/*
 * Closes the courier contact screen on click by finishing the activity the listener was built
 * with.
 */
package app.courier.contact;

import android.app.Activity;
import android.view.View;

import com.normebex.shopper.views.shipment.courier.CourierContactActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {

    public final CourierContactActivity activity;

    public CloseClickListener(CourierContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is held as a plain Activity because only finish() is needed here. The null
        // check fails fast if the listener was built without an activity.
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
