package app.ship.checkout;

import android.view.View;

import app.ship.model.LoadProvinceListCoroutine;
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
        int defaultValue = ShipAddressFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Loading is shown before the load is launched, so it is already visible when the
        // coroutine starts.
        ShipAddressFragment.showLoading$default(fragment, false, 1);
        ShipAddressViewModel addressViewModel = fragment.getAddressViewModel();
        Objects.requireNonNull(addressViewModel);
        // Unlike the confirm listener, this starts a plain launch, not launchWithCatch.
        i.a.f1.k2.t1(g.o.a_2.i(addressViewModel), null, null, new LoadProvinceListCoroutine(addressViewModel, null), 3, null);
    }
}
