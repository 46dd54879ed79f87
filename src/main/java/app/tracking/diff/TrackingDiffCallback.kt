package app.tracking.diff

import androidx.recyclerview.widget.DiffUtil

import app.shipment.detail.state.ShipmentDetailHeaderEntity

class TrackingDiffCallback : DiffUtil.ItemCallback<ShipmentDetailHeaderEntity>() {

    /**
     * The same row means the same id, even if other fields changed.
     */
    override fun areItemsTheSame(old: ShipmentDetailHeaderEntity, new: ShipmentDetailHeaderEntity): Boolean {
        return old.id == new.id
    }

    /**
     * Any field difference seen by equals causes a rebind.
     */
    override fun areContentsTheSame(old: ShipmentDetailHeaderEntity, new: ShipmentDetailHeaderEntity): Boolean {
        return old == new
    }

}
