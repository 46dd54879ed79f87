/*
 * Reloads the province list for the address screen. A click shows the fragment's loading dialog
 * and then starts loadProvinceListCoroutine through launchWithCatch on the address view model's
 * scope, so the work is cancelled when that view model is cleared.
 */
package app.ship.checkout;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ship.model.LoadProvinceListCoroutineKt;
import app.shipment.AppUtilsKt;
import app.ship.model.ShipAddressViewModel;
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// shows the loading state and starts loading in the address view model
public final class AddressSyncClickListener implements View.OnClickListener {

    public final ShipAddressFragment fragment;

    public AddressSyncClickListener(ShipAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipAddressFragment fragment = this.fragment;
        int defaultValue = ShipAddressFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The dialog is shown before the launch, so it is already visible when loading starts.
        fragment.showLoadingDialog(false);
        ShipAddressViewModel addressViewModel = fragment.getShipAddressViewModel();
        Objects.requireNonNull(addressViewModel);
        AppUtilsKt.launchWithCatch(ViewModelKt.getViewModelScope(addressViewModel),
                (scope, continuation) -> LoadProvinceListCoroutineKt.loadProvinceListCoroutine(addressViewModel, continuation), null, null);
    }
}
