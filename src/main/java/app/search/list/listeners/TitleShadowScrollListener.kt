/*
 * On each scroll, shows the fragment's title shadow unless the list sits at its very top, judged
 * by the first visible item of the LinearLayoutManager.
 */
package app.search.list.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TitleShadowScrollListener(
    val fragment: TrackingListSearchFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstItemPosition: Int =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Example: at position 0 with top -12 the shadow shows, and with top 0 it hides. An empty
        // list gives -1, finds no holder, takes top as 0 and hides the shadow.
        val shouldShowShadow = if (firstItemPosition <= 0) {
            val firstItemView =
                recyclerView.findViewHolderForLayoutPosition(firstItemPosition)?.itemView
            (firstItemView?.top ?: 0) < 0
        } else {
            true
        }

        fragment.setTitleShadowVisible(shouldShowShadow)
    }
}
