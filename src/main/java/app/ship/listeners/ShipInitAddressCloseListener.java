/*
 * Closes ShipInitAddressActivity when the close view is clicked. onClick throws if the activity
 * passed to the constructor was null, otherwise finishes it; the clicked view itself is not used.
 */
package app.ship.listeners;

import android.app.Activity;
import android.view.View;

import com.normebex.shopper.views.ship.ShipInitAddressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShipInitAddressCloseListener implements View.OnClickListener {
     public final ShipInitAddressActivity activity;

     @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public ShipInitAddressCloseListener(ShipInitAddressActivity shipInitAddressActivity) {
        this.activity = shipInitAddressActivity;
    }
}
