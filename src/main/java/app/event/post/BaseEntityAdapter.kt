/*
 * Supplies getItem for BaseItemProvider by reading the current list of whichever ListAdapter bound
 * the view holder.
 */
package app.event.post

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.normebex.common.pagestate.PageLifeCycleHolder

abstract class BaseEntityAdapter<L : ListAdapter<T, RecyclerView.ViewHolder>, T : Identifiable>(
    recyclerView: RecyclerView, pageLifeCycleHolder: PageLifeCycleHolder
) : BaseItemProvider<L, T>(recyclerView, pageLifeCycleHolder) {

    override fun getItem(position: Int, viewHolder: RecyclerView.ViewHolder): T? {
        val adapter = viewHolder.bindingAdapter as? ListAdapter<T, RecyclerView.ViewHolder> ?: return null
        // Returns null instead of throwing when the position is past the end; for example,
        // position 3 with three items gives null.
        if (position >= adapter.currentList.size) {
            return null
        }
        return adapter.currentList[position]
    }
}
