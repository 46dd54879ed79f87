/*
 * Shows banner rows, each a ToolBannerBinding wrapped in a ShipPackageViewHolder. Binding fills
 * the tip and emoji text from string resources and makes the close image call listener.run(),
 * which does nothing when listener is null. The row count is the size of the private items list,
 * and bind skips any holder that is not a ShipPackageViewHolder.
 */
package app.ship.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppUtils
import app.ui.binding.ToolBannerBinding
import com.normebex.NormeBex.R

class TabHeaderAdapter(val listener: ActionCallback? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Unit>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ToolBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShipPackageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ShipPackageViewHolder)?.apply {
            binding.tipText.text = AppUtils.getStringRes(R.string.shipping_tab_header_text)
            binding.closeImage.setOnClickListener {
                listener?.run()
            }
            binding.emojiText.text = AppUtils.getStringRes(R.string.shipping_tab_header_banner_emoji)
        }
    }


}
