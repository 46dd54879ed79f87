/*
 * Row holder for one card item, exposing its ImageTextBinding to the adapter.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding

class CardItemViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
}
