/*
 * On data change it stops auto-scroll, recalculates the wrapper's pages, then notifies the
 * wrapper's observers, in that order.
 */
package app.activity.util

import androidx.recyclerview.widget.RecyclerView
import com.normebex.shopper.utils.LoopAdapterWrapper

class LoopDataObserver(private val wrapper: LoopAdapterWrapper<*>) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        wrapper.stopAutoScroll()
        wrapper.recalculatePages()
        wrapper.notifyDataSetChanged()
    }
}
