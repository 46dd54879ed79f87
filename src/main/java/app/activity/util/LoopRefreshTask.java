/*
 * Runnable that, when the wrapped adapter allows looping, advances it one position and redraws it,
 * then re-posts the wrapper's loop task on its RecyclerView so the cycle repeats every interval.
 */
package app.activity.util;

import com.normebex.shopper.utils.LoopAdapterWrapper;

public final class LoopRefreshTask implements Runnable {
    public final LoopAdapterWrapper adapter;

    public LoopRefreshTask(LoopAdapterWrapper adapterWrapper) {
        this.adapter = adapterWrapper;
    }

    @Override
    public final void run() {
        LoopAdapterWrapper wrapper = this.adapter;
        // The re-post below runs even when canLoop() is false, so the timer keeps ticking and
        // looping resumes once it becomes possible.
        if (wrapper.canLoop()) {
            wrapper.moveToNext();
            wrapper.notifyDataSetChanged();
        }
        // Reschedule this task after the loop interval.
        wrapper.getRecyclerView().removeCallbacks(wrapper.loopTask);
        wrapper.getRecyclerView().postDelayed(wrapper.loopTask, wrapper.interval);
    }
}
