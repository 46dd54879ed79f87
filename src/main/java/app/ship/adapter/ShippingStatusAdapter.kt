/*
 * Binds each ShipTrackStatusEntity into a ShippingStatusView row. The inflated root must be that
 * view, and it serves as both the root and the status view of the binding. Each bind passes the
 * item and then the current listener to it.
 */
package app.ship.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ship.entity.ShipTrackStatusEntity
import app.ui.binding.ShippingStatusBinding
import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.widget.ShippingStatusView
import java.util.Objects

/**
 * A var read at bind time, so a new value reaches only rows bound afterwards.
 */
class ShippingStatusAdapter(
    callback: DiffUtil.ItemCallback<ShipTrackStatusEntity>,
    var listener: ShippingStatusView.ShippingStatusListener
) : ListAdapter<ShipTrackStatusEntity, RecyclerView.ViewHolder>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_ship_detail_list_status_item, parent, false)
        Objects.requireNonNull(view, "rootView")
        // Any other root type throws ClassCastException.
        val statusView = view as ShippingStatusView
        return StatusViewHolder(ShippingStatusBinding(statusView, statusView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StatusViewHolder).binding.secondaryStatusView.setData(getItem(position))
        holder.binding.secondaryStatusView.setListener(listener)
    }

    class StatusViewHolder(val binding: ShippingStatusBinding) : RecyclerView.ViewHolder(binding.root)
}
