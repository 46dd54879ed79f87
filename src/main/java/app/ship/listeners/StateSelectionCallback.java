package app.ship.listeners;

import android.view.View;
import android.widget.TextView;

import app.common.choose.ChoiceDialog;
import app.common.choose.ChoiceItem;
import app.order.form.NameCodeEntry;
import app.shipment.AppUtilsKt;
import app.ui.binding.AddressFormBinding;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.ShipInitAddressActivity;

import l.x.c.Intrinsics;

/**
 * Applies a state picked in the choice dialog to the field that opened it. The stored view decides
 * the side.
 */
public final class StateSelectionCallback implements ChoiceDialog.ItemSelectionListener {
     public final ShipInitAddressActivity activity;
     public final View view;

     @Override
    public final void onItemSelected(ChoiceItem choiceItem) {
        ShipInitAddressActivity activity = this.activity;
        View view = this.view;
        NameCodeEntry nameCodeEntry = (NameCodeEntry) choiceItem;
        int i = ShipInitAddressActivity.defaultCode;
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(view, "$v");
        Intrinsics.e(nameCodeEntry, "it");
        // Only entries for which isBlank() returns true are applied. Any other pick leaves the
        // form unchanged.
        if (nameCodeEntry.isBlank()) {
            AddressFormBinding binding = activity.getBinding();
            // A from-side pick fills cityHint and a to-side pick fills countryHintText. The code
            // is kept as the tag next to the shown name.
            if (view.getId() == R.id.from_states_tv) {
                binding.cityHint.setText(nameCodeEntry.name);
                binding.cityHint.setTag(nameCodeEntry.code);
                TextView fromStatesTv = binding.cityHint;
                Intrinsics.d(fromStatesTv, "fromStatesTv");
                AppUtilsKt.setTextColorRes(fromStatesTv, R.color.input_color_selector);
            } else if (view.getId() == R.id.to_states_tv) {
                binding.countryHintText.setText(nameCodeEntry.name);
                binding.countryHintText.setTag(nameCodeEntry.code);
                TextView toStatesTv = binding.countryHintText;
                Intrinsics.d(toStatesTv, "toStatesTv");
                AppUtilsKt.setTextColorRes(toStatesTv, R.color.input_color_selector);
            }
            // Runs even when the view id matches neither field.
            activity.updateConfirmEnabled();
        }
    }

    public StateSelectionCallback(ShipInitAddressActivity shipInitAddressActivity, View view) {
        this.activity = shipInitAddressActivity;
        this.view = view;
    }
}
