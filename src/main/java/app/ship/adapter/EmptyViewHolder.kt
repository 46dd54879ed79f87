/*
 * Holder that only wraps the root of a FrameOnlyBinding.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameOnlyBinding

class EmptyViewHolder(binding: FrameOnlyBinding) : RecyclerView.ViewHolder(binding.root)
