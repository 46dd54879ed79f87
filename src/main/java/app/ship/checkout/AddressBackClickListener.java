/*
 * Handles the back button on the address screen. It records a click event, with the shared
 * checkout analytics params, whose name depends on whether the screen edits the from or the to
 * address. It then pops the navigation back stack one level.
 */
package app.ship.checkout;

import android.view.View;

import androidx.navigation.NavController;

import app.analytics.EventTracker;
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

// back button clicked, navigate up
public final class AddressBackClickListener implements View.OnClickListener {
    public final ShipAddressFragment fragment;

    public AddressBackClickListener(ShipAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipAddressFragment fragment = this.fragment;
        int defaultValue = ShipAddressFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The isFromAddress flag chooses the event prefix, so both address directions share this
        // one listener.
        String eventName = fragment.isFromAddress() ? "from_address_back_click" : "to_address_back_click";

        // track element click
        EventTracker mTracker = EventTracker.INSTANCE;
        Map trackingMap = fragment.getShipShareViewModel().buildAnalyticsParams();
        mTracker.trackElementClick(eventName, trackingMap);
        fragment.getNavController().navigateUp();
    }
}
