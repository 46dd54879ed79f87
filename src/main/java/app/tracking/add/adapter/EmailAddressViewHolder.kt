/*
 * Wraps a CircleAvatarBinding so the adapter can set the avatar, name and badge.
 */
package app.tracking.add.adapter

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CircleAvatarBinding

class EmailAddressViewHolder(val binding: CircleAvatarBinding) :
    RecyclerView.ViewHolder(
        binding.root
    )
