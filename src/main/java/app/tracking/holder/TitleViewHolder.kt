/*
 * Holds a CourierNumberBinding and uses its root view as the row.
 */
package app.tracking.holder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CourierNumberBinding

class TitleViewHolder(val binding: CourierNumberBinding) :
    RecyclerView.ViewHolder(binding.root)
