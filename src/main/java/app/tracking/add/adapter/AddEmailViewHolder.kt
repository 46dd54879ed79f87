/*
 * Keeps the AddEmailItemBinding so bind code reaches addEmailTv directly.
 */
package app.tracking.add.adapter

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.AddEmailItemBinding

class AddEmailViewHolder(val binding: AddEmailItemBinding) :
    RecyclerView.ViewHolder(
        binding.root
    )
