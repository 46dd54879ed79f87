/*
 * Holds a product row's binding so a RecyclerView adapter can reuse it.
 */
package app.order.detail.item

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductBinding

class ProductViewHolder(val viewBinding: ProductBinding) : RecyclerView.ViewHolder(viewBinding.root)
