/*
 * Holds a header row's root view and does not keep its binding.
 */
package app.tracking.add.adapter

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TextViewBinding

class EmailHeaderViewHolder(binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root)
