/*
 * Click listener that calls clearFields(true) on the ShipInitAddressActivity it holds.
 * ShipInitAddressHideListener is its counterpart and passes false to the same method. A null
 * activity from the constructor throws on click.
 */
package app.ship.listeners;

import android.view.View;

import com.normebex.shopper.views.ship.ShipInitAddressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShipInitAddressShowListener implements View.OnClickListener {
     public final ShipInitAddressActivity activity;

     @Override
    public final void onClick(View view) {
        ShipInitAddressActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.clearFields(true);
    }

    public ShipInitAddressShowListener(ShipInitAddressActivity shipInitAddressActivity) {
        this.activity = shipInitAddressActivity;
    }
}
