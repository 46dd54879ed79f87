/*
 * Shows each ShipPlaceholderEntity as the same add-card row: a layout whose root is a
 * RelativeLayout holding add_card_tv. Item data is never read when binding, and every bound row
 * gets a click handler built from this adapter.
 */
package app.ship.adapter

import app.ship.entity.ShipPlaceholderEntity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeTextBinding
import com.normebex.NormeBex.R

class AddCardAdapter(diffCallback: DiffUtil.ItemCallback<ShipPlaceholderEntity>) :
    ListAdapter<ShipPlaceholderEntity, RecyclerView.ViewHolder>(diffCallback) {
    var listener: AddCardListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_ship_add_card_item, parent, false)
        val addCardView = view.findViewById<TextView>(R.id.add_card_tv)
        // Fails at creation when the layout lacks add_card_tv, and puts that id's resource name in
        // the message.
        if (addCardView == null) {
            val resourceName = view.resources.getResourceName(R.id.add_card_tv)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ShipListItemViewHolder(
            RelativeTextBinding(view as RelativeLayout, addCardView)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rootHolder = holder as ShipListItemViewHolder
        // A new handler is made on each bind, and it is given the adapter itself rather than the
        // current listener value.
        rootHolder.binding.root.setOnClickListener(RefreshClickListener(this))
    }
}
