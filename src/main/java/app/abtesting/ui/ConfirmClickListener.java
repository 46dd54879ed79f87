/*
 * Passes a tap on a list row's confirm button to the adapter's ItemActionListener, along with the
 * button, the row's current adapter position and the entity bound to the row. If no listener is
 * set when the tap happens, the tap does nothing.
 */
package app.abtesting.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.abtesting2.AbTestingEntity;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ABTestingAdapter owner;
    public final ABTestingAdapter.ViewHolder binding;
    public final RecyclerView.ViewHolder holder;
    public final AbTestingEntity abTestingEntity;

    public ConfirmClickListener(ABTestingAdapter owner, ABTestingAdapter.ViewHolder binding, RecyclerView.ViewHolder holder, AbTestingEntity abTestingEntity) {
        this.owner = owner;
        this.binding = binding;
        this.holder = holder;
        this.abTestingEntity = abTestingEntity;
    }

    @Override
    public final void onClick(View view) {
        ABTestingAdapter.ItemActionListener listener = owner.getItemActionListener();
        if (listener != null) {
            MaterialButton confirmBtn = binding.getBinding().confirmButton;
            // The position is read at click time, not bind time, so it follows moves made since
            // the row was bound. It can be RecyclerView.NO_POSITION while the row is being
            // removed, and it is passed on unchanged. The cast means any other holder type would
            // throw.
            int bindingAdapterPosition = ((ABTestingAdapter.ViewHolder) holder).getBindingAdapterPosition();
            listener.onButtonClick(confirmBtn, bindingAdapterPosition, abTestingEntity);
        }
    }
}
