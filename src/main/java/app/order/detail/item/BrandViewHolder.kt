/*
 * Holds a brand row's binding so a RecyclerView adapter can reuse it.
 */
package app.order.detail.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrandBinding

class BrandViewHolder(val viewBinding: BrandBinding) : RecyclerView.ViewHolder(viewBinding.root)
