/*
 * Wraps the selection row's root view; the binding itself is not kept.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextHolderBinding

class ShipServiceSelectionViewHolder(binding: TextHolderBinding) :
    RecyclerView.ViewHolder(binding.root)
