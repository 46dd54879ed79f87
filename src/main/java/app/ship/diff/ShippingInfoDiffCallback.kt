/*
 * Compares ShipPlaceholderEntity rows for DiffUtil; identity rests on hashCode alone, and rows
 * whose hash codes match are then checked with equals.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import app.ship.entity.ShipPlaceholderEntity

class ShippingInfoDiffCallback : DiffUtil.ItemCallback<ShipPlaceholderEntity>() {
    override fun areContentsTheSame(oldItem: ShipPlaceholderEntity, newItem: ShipPlaceholderEntity): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areItemsTheSame(oldItem: ShipPlaceholderEntity, newItem: ShipPlaceholderEntity): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }
}
