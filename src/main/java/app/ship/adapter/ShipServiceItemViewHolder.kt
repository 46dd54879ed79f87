/*
 * Holds a TwoTextBinding so ShipServiceAdapter can set the service-type row's two texts.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding

class ShipServiceItemViewHolder(val binding: TwoTextBinding) :
    RecyclerView.ViewHolder(binding.root)
