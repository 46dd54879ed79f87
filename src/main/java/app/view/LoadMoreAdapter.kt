/*
 * Adapter that shows a progress row and requests more data through onLoadMore. A request fires
 * when the row is bound or attached, or when LoadMoreTrigger sees a row near the end attach during
 * a scroll. The loading flag blocks repeat requests until it is set back to false.
 * removeItemDelayed drops the row at once and schedules an InsertPlaceholderTask on the
 * main-thread handler, keeping one pending task, which RecyclerView detach also cancels.
 */
package app.view

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressFrameBinding
import com.normebex.NormeBex.R

/**
 * Adapter that provides an initial progress placeholder, and triggers [onLoadMore] when close to end of list.
 */
class LoadMoreAdapter(
    threshold: Int = -1,
) : RecyclerView.Adapter<LoadMoreAdapter.LoadMoreViewHolder>() {
    /**
     * Marker type for the entry items holds; only its presence counts, not its value.
     */
    object Default

    /**
     * Delayed task currently posted to [handler], if any.
     */
    var pendingTask: Runnable? = null

    /**
     * Whether currently loading. If false, enables loading; if true, disables loading.
     */
    var loading = false

    /**
     * An action that triggers another load.
     */
    var onLoadMore: (() -> Unit)? = null

    /**
     * onDetach reads handler only when invoked, so declaring handler below this initializer does
     * not leave it unset at that time.
     */
    private val trigger = LoadMoreTrigger(threshold).apply {
        onReachEnd = { triggerLoadMore() }
        onDetach = {
            pendingTask?.let { task ->
                handler.removeCallbacks(task)
                pendingTask = null
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Wraps a ViewBinding so that [onLoadMore] callback is triggered when become partially visible.
     */
    class LoadMoreViewHolder(
        viewBinding: ProgressFrameBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)

    val items = ArrayList<Default>(1)

    override fun getItemCount(): Int = items.size

    /**
     * Replaces any queued insert: with the 500 ms default, two calls 100 ms apart leave only the
     * second task, which fires 600 ms after the first call.
     */
    fun removeItemDelayed(showPlaceholder: Boolean, delayMillis: Long = 500L) {
        // Clear any existing delayed task
        pendingTask?.let { task ->
            handler.removeCallbacks(task)
            pendingTask = null
        }

        // Remove current item immediately
        if (items.isNotEmpty()) {
            items.removeAt(0)
            notifyItemRemoved(0)
        }

        // Schedule insert task after delay
        val task = InsertPlaceholderTask(showPlaceholder, this)
        handler.postDelayed(task, delayMillis)
        pendingTask = task
    }

    fun triggerLoadMore() {
        // No row shown or a load already running means no new request, so bind and attach of the
        // same row call onLoadMore once.
        if (items.isNotEmpty() && !loading) {
            loading = true
            onLoadMore?.invoke()
        }
    }

    /**
     * Wires the trigger to this list; its attach listener re-registers the scroll and child
     * listeners when the list is attached again after detach removed them.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        trigger.recyclerView = recyclerView
        recyclerView.addOnAttachStateChangeListener(trigger)
        recyclerView.addOnScrollListener(trigger.scrollListener)
        recyclerView.addOnChildAttachStateChangeListener(trigger.childAttachListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
        // Inflates by hand and checks for the progress bar, throwing with the resource name when
        // the layout lacks it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_email_list_load_more, parent, false)
        val loadingBar = view.findViewById<ProgressBar>(R.id.loading_pb)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loading_pb)
            )
        return LoadMoreViewHolder(ProgressFrameBinding(view as FrameLayout, loadingBar))
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        triggerLoadMore()
    }

    /**
     * Also requested here, so a cached row that reappears without being bound again still asks for
     * data.
     */
    override fun onViewAttachedToWindow(holder: LoadMoreViewHolder) {
        triggerLoadMore()
    }

    /**
     * Watches a RecyclerView and calls [onReachEnd] when, while scrolling, an item within
     * [threshold] positions of the end gets attached.
     */
    class LoadMoreTrigger(private val threshold: Int) : View.OnAttachStateChangeListener {
        var recyclerView: RecyclerView? = null
        var onDetach: ((RecyclerView) -> Unit)? = null
        var onReachEnd: (() -> Unit)? = null
        private var scrolling = false

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only drag and fling count, so attaches during idle layout, such as the first
                // fill, do not trigger.
                scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    newState == RecyclerView.SCROLL_STATE_SETTLING
            }
        }

        val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (scrolling) {
                    val list = recyclerView
                    var reachedEnd = false
                    if (list != null) {
                        val itemCount = list.adapter?.itemCount
                        if (itemCount != null) {
                            val holder = list.findContainingViewHolder(view)
                            // The progress placeholder itself does not count as a regular item.
                            if (holder != null && holder !is LoadMoreViewHolder) {
                                val position = holder.absoluteAdapterPosition
                                // E.g. threshold 3 with itemCount 20: positions 17 to 19 trigger.
                                // The default -1 never passes, since position stays below
                                // itemCount.
                                if (itemCount > 0 && itemCount - position <= threshold) {
                                    reachedEnd = true
                                }
                            }
                        }
                    }
                    if (reachedEnd) {
                        onReachEnd?.invoke()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        }

        /**
         * Removes both listeners, then lets the adapter cancel its pending task; the attach-state
         * listener itself stays registered.
         */
        override fun onViewDetachedFromWindow(v: View) {
            recyclerView?.let { list ->
                list.removeOnScrollListener(scrollListener)
                list.removeOnChildAttachStateChangeListener(childAttachListener)
                onDetach?.invoke(list)
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            recyclerView?.let { list ->
                list.removeOnScrollListener(scrollListener)
                list.removeOnChildAttachStateChangeListener(childAttachListener)
                list.addOnScrollListener(scrollListener)
                list.addOnChildAttachStateChangeListener(childAttachListener)
            }
        }
    }
}
