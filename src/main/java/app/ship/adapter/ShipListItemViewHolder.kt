/*
 * Row holder that exposes a RelativeTextBinding for a ship list item.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeTextBinding

class ShipListItemViewHolder(val binding: RelativeTextBinding) : RecyclerView.ViewHolder(binding.root) {
}
