package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import app.ship.entity.ShipServiceEntity

class StatusItemDiffCallback : DiffUtil.ItemCallback<ShipServiceEntity>() {
    override fun areContentsTheSame(oldItem: ShipServiceEntity, newItem: ShipServiceEntity): Boolean {
        return oldItem == newItem
    }

    /**
     * Status rows of the same view type are treated as the same item, so DiffUtil consults
     * areContentsTheSame for them.
     */
    override fun areItemsTheSame(oldItem: ShipServiceEntity, newItem: ShipServiceEntity): Boolean {
        // status rows are identified by their view type, 12 or 10
        return oldItem.viewType == newItem.viewType &&
                (oldItem.viewType == 12 || oldItem.viewType == 10)
    }
}
