/*
 * Long-press handler for a shipment row. It looks up the row's current item in its adapter and
 * passes that item, together with the pressed view, to the adapter's listener through onItemSwipe.
 */
package app.shipment.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ShipmentListAdapter.ShipmentViewHolder holder;
    public final ShipmentListAdapter owner;

    public ItemLongClickListener(ShipmentListAdapter shipmentListAdapter, ShipmentListAdapter.ShipmentViewHolder shipmentViewHolder) {
        this.owner = shipmentListAdapter;
        this.holder = shipmentViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ShipmentListAdapter shipmentListAdapter = this.owner;
        ShipmentListAdapter.ShipmentViewHolder shipmentViewHolder = this.holder;
        // The position is read at press time rather than stored at bind time, so inserts or
        // removals before this row still map to the right item.
        int bindingAdapterPosition = shipmentViewHolder.getBindingAdapterPosition();
        // NO_POSITION is returned when the holder is no longer bound, e.g. during
        // removal.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            ShipmentItemEntity item = shipmentListAdapter.getItemAt(bindingAdapterPosition);
            if (item != null) {
                ShipmentListAdapter.ShipmentItemListener listener = shipmentListAdapter.listener;
                if (listener != null) {
                    listener.onItemSwipe(view, item);
                }
            }
        }
        // Returning true consumes the long press even when no item or listener was found, so the
        // view's ordinary click does not also fire.
        return true;
    }
}
