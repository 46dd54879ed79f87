/*
 * Holder that keeps the EditFormBinding that SendShipmentAdapter builds by hand.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditFormBinding

class SendShipmentViewHolder(val binding: EditFormBinding) : RecyclerView.ViewHolder(binding.root)
