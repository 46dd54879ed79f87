/*
 * Applies an entry picked in a ChoiceDialog of NameCodeEntry items to ShipInitAddressActivity. The
 * view given at construction decides by its id, R.id.from_states_tv or R.id.to_states_tv, which
 * label receives the entry. After that the activity's updateConfirmEnabled is called.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class StateSelectionCallback implements ChoiceDialog.ItemSelectionListener<NameCodeEntry> {
     public final ShipInitAddressActivity activity;
     public final View view;

     @Override
    public final void onItemSelected(NameCodeEntry choiceItem) {
        ShipInitAddressActivity activity = this.activity;
        View view = this.view;
        NameCodeEntry nameCodeEntry = choiceItem;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "$v");
        // A null entry throws here.
        Intrinsics.checkNotNullParameter(nameCodeEntry, "it");
        // Only entries for which hasNameAndCode() returns true are applied. Any other pick leaves the
        // form unchanged.
        if (nameCodeEntry.hasNameAndCode()) {
            AddressFormBinding binding = activity.getBinding();
            // A from-side pick fills fromStatesTv and a to-side pick fills toStatesTv. The code
            // is kept as the tag next to the shown name.
            if (view.getId() == R.id.from_states_tv) {
                binding.streetLabel.setText(nameCodeEntry.getName());
                binding.streetLabel.setTag(nameCodeEntry.getCode());
                TextView fromStatesTv = binding.streetLabel;
                Intrinsics.checkNotNullExpressionValue(fromStatesTv, "fromStatesTv");
                // Once a value is chosen, the label's text colour switches to
                // input_color_selector.
                AppUtilsKt.setTextColorRes(fromStatesTv, R.color.input_color_selector);
            } else if (view.getId() == R.id.to_states_tv) {
                binding.zipHintText.setText(nameCodeEntry.getName());
                binding.zipHintText.setTag(nameCodeEntry.getCode());
                TextView toStatesTv = binding.zipHintText;
                Intrinsics.checkNotNullExpressionValue(toStatesTv, "toStatesTv");
                AppUtilsKt.setTextColorRes(toStatesTv, R.color.input_color_selector);
            }
            // This runs for every applied entry, even when the view id matches neither label and
            // no text was set.
            activity.updateConfirmEnabled();
        }
    }

    public StateSelectionCallback(ShipInitAddressActivity shipInitAddressActivity, View view) {
        this.activity = shipInitAddressActivity;
        this.view = view;
    }
}
