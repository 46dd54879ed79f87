package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.tracking.add.model.BindEmailEntity

class PairDiffCallback : DiffUtil.ItemCallback<BindEmailEntity>() {

    override fun areItemsTheSame(
        oldItem: BindEmailEntity,
        newItem: BindEmailEntity
    ): Boolean {
        // Selection is part of identity, so toggling isSelected is treated as a remove plus an
        // insert, not a content change.
        return oldItem.emailAddress == newItem.emailAddress && oldItem.isSelected == newItem.isSelected
    }

    override fun areContentsTheSame(
        oldItem: BindEmailEntity,
        newItem: BindEmailEntity
    ): Boolean {
        return oldItem == newItem
    }

}
