/*
 * Compares ShipTrackStatusEntity rows for DiffUtil; rows that share a trackingNumber count as one
 * item, which can move or update in place and is rebound only when unequal.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import app.ship.entity.ShipTrackStatusEntity

class CourierItemDiffCallback : DiffUtil.ItemCallback<ShipTrackStatusEntity>() {
    override fun areContentsTheSame(oldItem: ShipTrackStatusEntity, newItem: ShipTrackStatusEntity): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ShipTrackStatusEntity, newItem: ShipTrackStatusEntity): Boolean {
        return oldItem.trackingNumber == newItem.trackingNumber
    }
}
