package app.ship.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.AddressFormBinding;

import com.normebex.shopper.views.ship.ShipInitAddressActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves focus to countryField's edit text on the next action's key-down, or on a next action that
 * comes with no key event (as the soft keyboard sends it). Otherwise it returns false, leaving the
 * event to the default handling.
 */
public final class ShipInitAddressEditorActionListener implements TextView.OnEditorActionListener {
     public final AddressFormBinding binding;

     @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        AddressFormBinding binding = this.binding;
        int defaultCode = ShipInitAddressActivity.defaultCode;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        // 5 is the "next" editor action, 0 a key-down event
        if (actionId == 5 && (keyEvent == null || keyEvent.getAction() == 0)) {
            binding.countryField.editText.requestFocus();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public ShipInitAddressEditorActionListener(AddressFormBinding addressFormBinding) {
        this.binding = addressFormBinding;
    }
}
