/*
 * Toggles the title shadow of the tab fragment on each scroll, showing it only once the list has
 * moved off its very top.
 */
package app.shipment.tracking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normebex.framework.constants.FeedsTabEnum

class TrackingScrollListener(val fragment: TrackingListTabFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // On the PAST tab the position is always NO_POSITION, so that tab never shows the shadow.
        val viewPosition = if (fragment.tabEnum == FeedsTabEnum.PAST) RecyclerView.NO_POSITION else {
            // The cast assumes a LinearLayoutManager, and any other layout manager throws here.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // Example: a first visible item at position 3 shows the shadow.
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION
            else if (firstVisibleItemPosition > 0) firstVisibleItemPosition
            else {
                // At position 0 the item's top edge decides: a top of -12 means it has scrolled
                // partly away, so the shadow shows, while a top of 0 hides it. A missing view
                // holder counts as top 0.
                val viewHolder =
                    recyclerView.findViewHolderForLayoutPosition(firstVisibleItemPosition)
                if ((viewHolder?.itemView?.top ?: 0) < 0) firstVisibleItemPosition
                else RecyclerView.NO_POSITION
            }
        }
        fragment.setTitleShadowVisible(viewPosition != RecyclerView.NO_POSITION)
    }
}
