/*
 * Handles the confirm button on the address screen by reading the address currently held in the
 * address view model. An incomplete address puts an UN_VALID error into the shipping state and
 * stops there. A complete address is reported to analytics, together with how it compares to the
 * previously selected address, and is then verified by a coroutine on the view model's scope.
 * Nothing happens while the address state holds no value.
 */
package app.ship.checkout;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.analytics.EventTracker;
import app.shipment.AppUtilsKt;
import app.shipment.state.AddressErrorType;
import app.shipment.state.ContinueViewState;
import app.ship.model.ShipAddressViewModel;
import app.ship.model.VerifyAddressCoroutineKt;
import app.util.strings.StringUtils;
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment;
import com.normebex.shopper.views.ship.state.AddressViewEntity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// on confirm: flag an incomplete address as invalid, else track the click and verify the address
public final class AddressConfirmClickListener implements View.OnClickListener {
    public final ShipAddressFragment fragment;

    public AddressConfirmClickListener(ShipAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShipAddressFragment fragment = this.fragment;
        int defaultValue = ShipAddressFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ShipAddressViewModel addressViewModel = fragment.getShipAddressViewModel();
        boolean isFromAddress = fragment.isFromAddress();
        Map map = fragment.getShipShareViewModel().buildAnalyticsParams();
        Objects.requireNonNull(addressViewModel);
        Intrinsics.checkNotNullParameter(map, "checkoutUUidMap");
        // The address state is read synchronously, and a null value makes the whole click a no-op.
        AddressViewEntity entity = addressViewModel.getAddressState().getValue();
        if (entity != null) {
            // check address complete status
            boolean bool = entity.isComplete();
            if (!bool) {
                // apply error
                AddressErrorType type = AddressErrorType.UN_VALID;
                MutableLiveData<ContinueViewState> shippingState = addressViewModel.getShippingState();
                Object currentValue = shippingState.getValue();
                // copy needs an existing ContinueViewState to work from, so an empty shipping
                // state throws here rather than being replaced.
                if (currentValue == null) {
                    throw new NullPointerException(StringUtils.concatClassName("MutableLiveData<", ContinueViewState.class, "> not contain value."));
                }
                // setValue must run on the main thread; that holds here because view click
                // callbacks are delivered there.
                shippingState.setValue(((ContinueViewState) currentValue).copy(type));
            } else {
                Map mutableMap = new LinkedHashMap();
                // track elements click
                String eventName = isFromAddress ? "from_address_confirm_click" : "to_address_confirm_click";
                AddressViewEntity selectedAddress = addressViewModel.getSelectedAddress();

                // A previous selection counts only if it exists and is itself complete.
                boolean isNotEmpty = selectedAddress == null ? false : selectedAddress.isComplete();

                // 0: no previous address, 1: address changed, -1: address unchanged
                int addressChanged;
                // Example: with no prior selection, or an incomplete one, the value is 0. A
                // complete prior selection equal to the entity gives -1, and a different one gives
                // 1. Equality uses the entity's equals.
                if (!isNotEmpty) {
                    addressChanged = 0;
                } else {
                    addressChanged = !Intrinsics.areEqual(addressViewModel.getSelectedAddress(), entity) ? 1 : -1;
                }

                // Only checkout_uuid is copied from the shared params. The cast expects
                // buildAnalyticsParams to return a LinkedHashMap and throws ClassCastException if
                // it does not.
                mutableMap.put("checkout_uuid", ((LinkedHashMap) map).get("checkout_uuid"));
                mutableMap.put("is_existing_address_changed", addressChanged);

                EventTracker mTracker = EventTracker.INSTANCE;
                // Tracking happens before verification is launched, so the event is recorded even
                // if verification later fails.
                mTracker.trackElementClick(eventName, mutableMap);

                // verify address
                AppUtilsKt.launchWithCatch(ViewModelKt.getViewModelScope(addressViewModel),
                        (scope, continuation) -> VerifyAddressCoroutineKt.verifyAddressCoroutine(entity, addressViewModel, continuation), null, null);
            }
        }
    }
}
