/*
 * Handles "clear all" on the address screen. It tracks a from- or to-address event, then replaces
 * the address state with a copy that keeps only the address type, country name and country code,
 * with every other field set to null.
 */
package app.ship.checkout;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.normebex.shopper.views.ship.fragment.ShipAddressFragment;
import com.normebex.shopper.views.ship.state.AddressViewEntity;

import app.analytics.EventTracker;
import app.util.strings.StringUtils;

public final class ClearAllAddressClickListener implements View.OnClickListener {
    public final ShipAddressFragment fragment;

    public ClearAllAddressClickListener(ShipAddressFragment shipAddressFragment) {
        this.fragment = shipAddressFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShipAddressFragment fragment = this.fragment;
        // isFromAddress picks which of the two event names is sent. Both carry the shared view
        // model's analytics parameters.
        String eventName = fragment.isFromAddress() ? "from_address_clear_all_click" : "to_address_clear_all_click";
        EventTracker.INSTANCE.trackElementClick(eventName, fragment.getShipShareViewModel().buildAnalyticsParams());
        MutableLiveData<AddressViewEntity> addressInfo = fragment.getShipAddressViewModel().getAddressState();
        Object current = addressInfo.getValue();
        // The address state must already hold a value. Otherwise this throws a
        // NullPointerException whose message names AddressViewEntity.
        if (current == null) {
            throw new NullPointerException(StringUtils.concatClassName("MutableLiveData<", AddressViewEntity.class,
                    "> not contain value."));
        }
        AddressViewEntity address = (AddressViewEntity) current;
        // The copy arguments are the type, five nulls, the country name, the country code and
        // three nulls. setValue publishes a new object to observers and, as MutableLiveData
        // requires, must run on the main thread.
        addressInfo.setValue(address.copy(address.getAddressType(), null, null, null, null, null,
                address.getCountryName(), address.getCountryCode(), null, null, null));
    }
}
