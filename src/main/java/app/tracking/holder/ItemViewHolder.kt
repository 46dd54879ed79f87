package app.tracking.holder

import androidx.recyclerview.widget.RecyclerView

import com.normebex.NormeBex.databinding.LayoutSuggestListContentItemBinding

/**
 * Holds a suggested tracking row for the adapter to fill.
 */
class ItemViewHolder(val binding: LayoutSuggestListContentItemBinding) :
    RecyclerView.ViewHolder(binding.root)
