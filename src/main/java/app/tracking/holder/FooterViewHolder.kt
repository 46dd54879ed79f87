package app.tracking.holder

import androidx.recyclerview.widget.RecyclerView

import com.normebex.NormeBex.databinding.LayoutSuggestListHeaderItemBinding

/**
 * Holds the suggestion list title row.
 */
class FooterViewHolder(val binding: LayoutSuggestListHeaderItemBinding) :
    RecyclerView.ViewHolder(binding.root)
