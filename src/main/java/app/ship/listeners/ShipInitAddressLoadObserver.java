/*
 * Observer that forwards each emitted BaseLiveDataState to the static
 * ShipInitAddressActivity.handleConfirmState, together with the activity and view captured at
 * construction. Its body is identical to ShipInitAddressUpdateObserver, so both observers end in
 * the same handling.
 */
package app.ship.listeners;

import android.view.View;

import app.data.state.BaseLiveDataState;

import com.normebex.shopper.views.ship.ShipInitAddressActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ShipInitAddressLoadObserver implements Observer {
     public final ShipInitAddressActivity activity;
     public final View view;

     @Override
    public final void onChanged(Object obj) {
        ShipInitAddressActivity activity = this.activity;
        View view = this.view;
        BaseLiveDataState liveDataState = (BaseLiveDataState) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "$v");
        // A null emission throws here; a value that is not a BaseLiveDataState has already failed
        // the cast above.
        Intrinsics.checkNotNullExpressionValue(liveDataState, "it");
        ShipInitAddressActivity.handleConfirmState(activity, liveDataState, view);
    }

    public ShipInitAddressLoadObserver(ShipInitAddressActivity shipInitAddressActivity, View view) {
        this.activity = shipInitAddressActivity;
        this.view = view;
    }
}
