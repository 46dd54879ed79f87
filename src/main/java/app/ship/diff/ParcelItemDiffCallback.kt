/*
 * Compares ShipTrackBannerEntity rows for DiffUtil: identity is the trackingNumber, so a banner
 * whose number changes is removed and inserted instead of updated.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import app.ship.entity.ShipTrackBannerEntity

class ParcelItemDiffCallback : DiffUtil.ItemCallback<ShipTrackBannerEntity>() {
    override fun areContentsTheSame(oldItem: ShipTrackBannerEntity, newItem: ShipTrackBannerEntity): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ShipTrackBannerEntity, newItem: ShipTrackBannerEntity): Boolean {
        return oldItem.trackingNumber == newItem.trackingNumber
    }
}
