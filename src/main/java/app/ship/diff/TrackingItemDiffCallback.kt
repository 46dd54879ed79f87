/*
 * Compares ShipInfoEntity rows for DiffUtil, keyed on trackingNumber, so a shipment keeps its row
 * while its contents are refreshed whenever old and new are unequal.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import app.ship.entity.ShipInfoEntity

class TrackingItemDiffCallback : DiffUtil.ItemCallback<ShipInfoEntity>() {
    override fun areContentsTheSame(oldItem: ShipInfoEntity, newItem: ShipInfoEntity): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ShipInfoEntity, newItem: ShipInfoEntity): Boolean {
        return oldItem.trackingNumber == newItem.trackingNumber
    }
}
