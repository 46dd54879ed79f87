/*
 * Scroll listener on the checkout page that keeps the latest scroll position in the checkout view
 * model's page live data, replacing the stored state on every scroll change. The live data must
 * already hold a value, and the listener throws NullPointerException if it does not.
 */
package app.ship.checkout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

import app.util.strings.StringUtils;
import app.shipment.state.ShipCheckoutScrollCoordinateState;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShipCheckoutScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ShipCheckoutFragment fragment;

    public ShipCheckoutScrollListener(ShipCheckoutFragment shipCheckoutFragment) {
        this.fragment = shipCheckoutFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ShipCheckoutFragment shipCheckoutFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipCheckoutFragment, "this$0");
        MutableLiveData<ShipCheckoutScrollCoordinateState> mutableLiveData = shipCheckoutFragment.getCheckoutViewModel().getPageLiveData();
        ShipCheckoutScrollCoordinateState value = mutableLiveData.getValue();
        // An empty live data is treated as an error, not filled, so the first value must be set
        // elsewhere. Example: a scroll to y = 240 with no sideways movement stores a new state
        // with x = 0 and y = 240.
        if (value == null) {
            throw new NullPointerException(StringUtils.concatClassName("MutableLiveData<", ShipCheckoutScrollCoordinateState.class, "> not contain value."));
        }
        // The old offsets are dropped.
        mutableLiveData.setValue(new ShipCheckoutScrollCoordinateState(scrollX, scrollY));
    }
}
