package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.tracking.add.model.BindEmailEntity

class PairDiffCallback : DiffUtil.ItemCallback<BindEmailEntity>() {

    override fun areItemsTheSame(
        oldItem: BindEmailEntity,
        newItem: BindEmailEntity
    ): Boolean {
        // Identity is the email address alone, so toggling isSelected is treated as a content
        // change, not a remove plus an insert.
        return oldItem.emailAddress == newItem.emailAddress
    }

    override fun areContentsTheSame(
        oldItem: BindEmailEntity,
        newItem: BindEmailEntity
    ): Boolean {
        return oldItem == newItem
    }

}
