/*
 * ListAdapter that inflates a ShipEmptyViewBinding for every row and wraps it in an
 * ItemViewHolder. Submitted lists are diffed with the item callback passed to the constructor.
 */
package app.ship.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ship.entity.ShipListEmptyEntity
import app.ui.binding.ShipEmptyViewBinding

class ItemListAdapter(itemCallback: DiffUtil.ItemCallback<ShipListEmptyEntity>) : ListAdapter<ShipListEmptyEntity, ItemViewHolder>(itemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ShipEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

    }
}
