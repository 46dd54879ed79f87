/*
 * Holder that keeps the ShipEmptyViewBinding for its row.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShipEmptyViewBinding

class ItemViewHolder(val binding: ShipEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
