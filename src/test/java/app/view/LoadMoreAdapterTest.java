/*
 * Tests LoadMoreAdapter with a loading-row threshold argument of 3, driving Robolectric's paused
 * main looper and advancing time in exact steps. removeItemDelayed drops the row at once and
 * schedules its return. The first two tests check when it comes back, that a later removal
 * replaces the pending one, and that triggerLoadMore runs onLoadMore once for two calls. The third
 * test puts the adapter after 20 plain rows in a ConcatAdapter inside a RecyclerView. It detaches
 * and reattaches the list, then scrolls near the end and expects exactly one load.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list's loading row: hidden at once, shown again after the delay, one load at a time. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    @Test
    public void placeholderComesBackAfterTheDelayAndLoadsOnlyOnce() {
        LoadMoreAdapter adapter = new LoadMoreAdapter(3);
        // A one-element array lets the lambda count loads, since a local int cannot be changed
        // from inside it.
        int[] loads = {0};
        // The listener is a Kotlin function type, so the Java lambda must return
        // kotlin.Unit.INSTANCE.
        adapter.setOnLoadMore(() -> {
            loads[0]++;
            return kotlin.Unit.INSTANCE;
        });

        // The count drops to 0 at once. After 499 ms it is still 0, and one more millisecond
        // reaches the 500 ms delay and brings back the single row.
        adapter.removeItemDelayed(true, 500L);
        assertEquals(0, adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, adapter.getItemCount());

        // Two triggers with nothing in between must yield one load, so a second trigger while a
        // load is running is ignored.
        adapter.triggerLoadMore();
        adapter.triggerLoadMore();
        assertEquals(1, loads[0]);
    }

    @Test
    public void secondRemovalCancelsTheFirstAndNoPlaceholderWhenNotWanted() {
        LoadMoreAdapter adapter = new LoadMoreAdapter(3);
        // The first call would restore the row at 500 ms. At 200 ms a second call without a
        // placeholder replaces it, and idling a full second past both deadlines still shows 0
        // items and no pending task.
        adapter.removeItemDelayed(true, 500L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        adapter.removeItemDelayed(false, 500L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(0, adapter.getItemCount());
        assertEquals(null, adapter.getPendingTask());
    }

    @Test
    public void listLeftAndShownAgainStillLoadsMoreWhenScrolledNearTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // With prefetch off, rows are bound only when layout or the scroll places them, not ahead
        // of time, so a load can come only from the scroll.
        layoutManager.setItemPrefetchEnabled(false);
        list.setLayoutManager(layoutManager);
        LoadMoreAdapter loadMore = new LoadMoreAdapter(3);
        int[] loads = {0};
        loadMore.setOnLoadMore(() -> {
            loads[0]++;
            return kotlin.Unit.INSTANCE;
        });
        // A zero delay plus an idle restores the loading row before the list is built, so the
        // concatenated list holds 21 items.
        loadMore.removeItemDelayed(true, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        list.setAdapter(new ConcatAdapter(new RowsAdapter(20), loadMore));
        // A 100 px list of 50 px rows shows only rows 0 and 1 at first, far from the end.
        screen.addView(list, new FrameLayout.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();

        // Another tab or page takes the screen, then the list comes back.
        screen.removeView(list);
        screen.addView(list, new FrameLayout.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();

        // A fling brings rows 18 and 19 in, within 3 of the end; the loading row stays below.
        list.smoothScrollBy(0, 900);
        // Twenty 50 px rows are 1000 px in a 100 px view, so scrolling 900 px ends with rows 18
        // and 19 shown. Two seconds of looper time let the smooth scroll finish before the single
        // load is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, loads[0]);
    }

    /** Rows 50 px high, as many as asked. */
    private static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowsAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
