/*
 * Holder that keeps a ShipmentItemBinding for its row.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShipmentItemBinding

class PlaceholderViewHolder(val binding: ShipmentItemBinding) : RecyclerView.ViewHolder(binding.root)
