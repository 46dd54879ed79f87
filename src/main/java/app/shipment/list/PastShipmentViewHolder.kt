/*
 * Wraps a PastShipmentBinding, using its root view as the RecyclerView row.
 */
package app.shipment.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PastShipmentBinding

class PastShipmentViewHolder(val viewBinding :PastShipmentBinding) :
		RecyclerView.ViewHolder(viewBinding.root)
