/*
 * DiffUtil callback for SendShipmentEntity rows in which no old row ever matches a new one.
 */
package app.ship.diff

import androidx.recyclerview.widget.DiffUtil
import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity

class SendShipmentDiffCallback : DiffUtil.ItemCallback<SendShipmentEntity>() {
    override fun areContentsTheSame(oldItem: SendShipmentEntity, newItem: SendShipmentEntity): Boolean {
        return oldItem == newItem
    }

    /**
     * With false here, areContentsTheSame is never reached and every change shows as removals plus
     * insertions.
     */
    override fun areItemsTheSame(oldItem: SendShipmentEntity, newItem: SendShipmentEntity): Boolean {
        return false
    }
}
