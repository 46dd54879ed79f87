/*
 * Row holder that exposes a ToolBannerBinding for a ship package row.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolBannerBinding

class ShipPackageViewHolder(val binding: ToolBannerBinding) : RecyclerView.ViewHolder(binding.root) {
}
