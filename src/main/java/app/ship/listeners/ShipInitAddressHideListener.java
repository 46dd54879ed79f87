/*
 * Click listener that calls clearFields(false) on the ShipInitAddressActivity it holds.
 * ShipInitAddressShowListener calls the same method with true. A null activity from the
 * constructor throws on click.
 */
package app.ship.listeners;

import android.view.View;

import com.normebex.shopper.views.ship.ShipInitAddressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShipInitAddressHideListener implements View.OnClickListener {
     public final ShipInitAddressActivity activity;

     @Override
    public final void onClick(View view) {
        ShipInitAddressActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.clearFields(false);
    }

    public ShipInitAddressHideListener(ShipInitAddressActivity shipInitAddressActivity) {
        this.activity = shipInitAddressActivity;
    }
}
