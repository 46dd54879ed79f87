package app.tracking.holder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.LabelRowBinding

/**
 * Holds the label-row binding used as the list's footer row.
 */
class FooterViewHolder(val binding: LabelRowBinding) :
    RecyclerView.ViewHolder(binding.root)
