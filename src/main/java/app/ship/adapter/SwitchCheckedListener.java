/*
 * Reacts to the dimension switch in an edit form row: it shows or hides the form's inner layout,
 * saves the checked state on the row's entity, then asks the adapter to redraw that row.
 */
package app.ship.adapter;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.EditFormBinding;

import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EditFormBinding binding;
    public final SendShipmentEntity entity;
    public final SendShipmentAdapter adapter;
    public final SendShipmentViewHolder holder;

    public SwitchCheckedListener(EditFormBinding editFormBinding, SendShipmentEntity sendShipmentEntity, SendShipmentAdapter sendShipmentAdapter, SendShipmentViewHolder sendShipmentViewHolder) {
        this.binding = editFormBinding;
        this.entity = sendShipmentEntity;
        this.adapter = sendShipmentAdapter;
        this.holder = sendShipmentViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            binding.innerLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden section takes no space in the layout.
            binding.innerLayout.setVisibility(View.GONE);
        }
        entity.setDimensionChecked(isChecked);
        // Runs after the entity update so the rebind reads the new checked state; the row index is
        // taken from the holder when the event fires.
        adapter.notifyItemChanged(holder.getPosition());
    }
}
