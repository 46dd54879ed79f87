/*
 * Shows a list of strings as rows inflated from AddEmailItemBinding, with item changes compared by
 * the supplied DiffUtil callback. Binding a row only attaches a SearchClearListener, built with
 * this adapter, to its addEmailTv view.
 */
package app.tracking.add.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.AddEmailItemBinding

class AddEmailAdapter(diffCallback: DiffUtil.ItemCallback<String>) :
    ListAdapter<String, RecyclerView.ViewHolder>(diffCallback) {

    @JvmField
    var listener: OnItemClickListener<String>? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AddEmailViewHolder(
            AddEmailItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder creating only AddEmailViewHolder; any other holder
        // type would throw ClassCastException.
        val binding = (holder as AddEmailViewHolder).binding
        binding.addEmailTv.setOnClickListener(SearchClearListener(this))
    }

}
