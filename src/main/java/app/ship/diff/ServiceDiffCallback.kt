/*
 * Compares ShipListEmptyEntity rows for DiffUtil, pairing them by entityId and rebinding a paired
 * row only when the old and new objects are unequal.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import app.ship.entity.ShipListEmptyEntity

class ServiceDiffCallback : DiffUtil.ItemCallback<ShipListEmptyEntity>() {
    override fun areContentsTheSame(oldItem: ShipListEmptyEntity, newItem: ShipListEmptyEntity): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ShipListEmptyEntity, newItem: ShipListEmptyEntity): Boolean {
        return oldItem.entityId == newItem.entityId
    }
}
