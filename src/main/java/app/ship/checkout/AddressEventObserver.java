/*
 * Handles a pick from the state choice dialog on the address screen. When the entry has both a
 * name and a code, it shows the name in the states field in the regular text color, keeps the code
 * as the view's tag and then syncs the address from the views.
 */
package app.ship.checkout;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.fragment.ShipAddressFragment;

import app.common.choose.ChoiceDialog;
import app.common.choose.ChoiceItem;
import app.core2.AppUtils;
import app.order.form.NameCodeEntry;
import com.normebex.NormeBex.databinding.FragmentAddressBinding;

public final class AddressEventObserver implements ChoiceDialog.ItemSelectionListener<NameCodeEntry> {
    public final ShipAddressFragment fragment;

    public AddressEventObserver(ShipAddressFragment shipAddressFragment) {
        this.fragment = shipAddressFragment;
    }

    @Override // app.common.choose.ChoiceDialog.ItemSelectionListener
    public final void onItemSelected(NameCodeEntry choiceItem) {
        ShipAddressFragment fragment = this.fragment;
        NameCodeEntry entry = choiceItem;
        // Entries lacking a name or a code are ignored, which leaves the field unchanged.
        if (entry.hasNameAndCode()) {
            FragmentAddressBinding binding = fragment.viewBinding;
            binding.statesTv.setTextColor(AppUtils.getColorRes(R.color.color_de000000));
            binding.statesTv.setText(entry.getName());
            // The tag is set before the sync call, so both the name and the code are already on
            // the view when it runs.
            binding.statesTv.setTag(entry.getCode());
            fragment.syncAddressFromViews();
        }
    }
}
