package app.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list's loading row: hidden at once, shown again after the delay, one load at a time. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    @Test
    public void placeholderComesBackAfterTheDelayAndLoadsOnlyOnce() {
        LoadMoreAdapter adapter = new LoadMoreAdapter(3);
        int[] loads = {0};
        adapter.setOnLoadMore(() -> {
            loads[0]++;
            return kotlin.Unit.INSTANCE;
        });

        adapter.removeItemDelayed(true, 500L);
        assertEquals(0, adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, adapter.getItemCount());

        adapter.triggerLoadMore();
        adapter.triggerLoadMore();
        assertEquals(1, loads[0]);
    }

    @Test
    public void secondRemovalCancelsTheFirstAndNoPlaceholderWhenNotWanted() {
        LoadMoreAdapter adapter = new LoadMoreAdapter(3);
        adapter.removeItemDelayed(true, 500L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        adapter.removeItemDelayed(false, 500L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(0, adapter.getItemCount());
        assertEquals(null, adapter.getPendingTask());
    }
}
