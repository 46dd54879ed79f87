package com.normebex.shopper.utils

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.activity.util.AutoScrollTask
import app.activity.util.Direction
import app.activity.util.LoopDataObserver
import app.activity.util.LoopPageChangeCallback
import app.activity.util.LoopRefreshTask

/**
 * Shows the wrapped adapter's pages in an endless loop on a ViewPager2 and moves to the next page
 * every [interval] ms while the host is resumed. A touch stops the loop ([stopLoop]); posting
 * [loopTask] starts it again. Page selections are reported as real positions.
 */
class LoopAdapterWrapper<VH : RecyclerView.ViewHolder>(
    lifecycle: Lifecycle,
    val viewPager: ViewPager2,
    private val adapter: RecyclerView.Adapter<VH>
) : RecyclerView.Adapter<VH>(), LifecycleEventObserver {

    val recyclerView: RecyclerView
        get() = viewPager.getChildAt(0) as RecyclerView

    var direction = Direction.START_TO_END
    val delay = 3000L
    @JvmField
    val interval = 3000L
    @JvmField
    val loopTask = LoopRefreshTask(this)
    private val autoScrollTask = AutoScrollTask(this)

    /** Receives the real position (0 until realCount) of each selected page. */
    @JvmField
    var onPageSelectedListener: ((Int) -> Unit)? = null

    var realCount = adapter.itemCount
        private set

    init {
        adapter.registerAdapterDataObserver(LoopDataObserver(this))
        viewPager.registerOnPageChangeCallback(LoopPageChangeCallback(this))
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                stopLoop()
                recyclerView.postDelayed(loopTask, interval)
            }
            Lifecycle.Event.ON_PAUSE -> stopAutoScroll()
            else -> {
            }
        }
    }

    /** More than one page loops; a single page or none stays still. */
    override fun getItemCount(): Int = if (realCount > 1) Int.MAX_VALUE else realCount

    override fun getItemViewType(position: Int): Int = adapter.getItemViewType(position % realCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        adapter.onBindViewHolder(holder, position % realCount)
    }

    fun canLoop(): Boolean = realCount > 1

    /** Auto-scroll ends when looping is off or stepping back from the first page. */
    fun shouldStop(): Boolean =
        !canLoop() || (direction == Direction.END_TO_START && viewPager.currentItem == 0)

    fun moveToNext() {
        val next = when (direction) {
            Direction.START_TO_END -> viewPager.currentItem + 1
            Direction.END_TO_START -> viewPager.currentItem - 1
        }
        if (next >= 0) {
            viewPager.setCurrentItem(next, true)
        }
    }

    fun stopLoop() {
        recyclerView.removeCallbacks(loopTask)
    }

    fun stopAutoScroll() {
        viewPager.removeCallbacks(autoScrollTask)
        stopLoop()
    }

    fun recalculatePages() {
        realCount = adapter.itemCount
    }
}
