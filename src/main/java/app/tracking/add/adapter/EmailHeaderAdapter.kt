/*
 * Supplies header rows for a string list, each inflated from TextViewBinding into an
 * EmailHeaderViewHolder, with the row count following the submitted list.
 */
package app.tracking.add.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TextViewBinding

class EmailHeaderAdapter(diffCallback: DiffUtil.ItemCallback<String>) :
    ListAdapter<String, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to itself later.
        return EmailHeaderViewHolder(
            TextViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }


}
