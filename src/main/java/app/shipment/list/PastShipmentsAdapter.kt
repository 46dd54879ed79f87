/*
 * Supplies RecyclerView rows for PastShipmentsState items, inflating one layout per row and
 * diffing items with PastShipmentsState.diffCallback. Each row's click goes through a
 * PastShipmentsClickListener back to this adapter's onItemClick.
 */
package app.shipment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.activity.util.ShipmentHelper
import app.ui.binding.PastShipmentBinding
import com.normebex.NormeBex.R

class PastShipmentsAdapter :ListAdapter<PastShipmentsState, PastShipmentViewHolder>(
  ShipmentHelper.newBackgroundLoader(PastShipmentsState.diffCallback)) {
  /**
   * Read at click time, so assigning it after rows exist still takes effect; null makes clicks do
   * nothing.
   */
  var onItemClick :(() -> Unit)? = null

  override fun onBindViewHolder(holder :PastShipmentViewHolder, position :Int) {
  }

  override fun onCreateViewHolder(parent :ViewGroup, viewType :Int) :PastShipmentViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.layout_view_past_shipments_view, parent, false)
    val holder = PastShipmentViewHolder(PastShipmentBinding.bind(view))
    with(holder) {
      with(viewBinding.pastShipmentLayout) {
        setOnClickListener(PastShipmentsClickListener(this@PastShipmentsAdapter))
      }
    }
    return holder
  }
}
