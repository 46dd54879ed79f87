/*
 * Tells DiffUtil how to compare ShipItemEntity rows: rows pair up by shipmentId, and a paired row
 * is rebound only when the old and new objects are unequal.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import app.ship.entity.ShipItemEntity

class AddressItemDiffCallback : DiffUtil.ItemCallback<ShipItemEntity>() {
    override fun areContentsTheSame(oldItem: ShipItemEntity, newItem: ShipItemEntity): Boolean {
        return oldItem == newItem
    }
    override fun areItemsTheSame(oldItem: ShipItemEntity, newItem: ShipItemEntity): Boolean {
        return oldItem.shipmentId == newItem.shipmentId
    }
}
