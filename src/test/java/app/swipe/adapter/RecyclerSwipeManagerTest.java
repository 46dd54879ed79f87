/*
 * Tests RecyclerSwipeManager with a three-row RecyclerView inside a Robolectric activity.
 * MailboxAdapter inflates swipe rows whose right edge reveals a 120-pixel action, hands every
 * bound holder to the manager, and logs the opened and closed callbacks the manager reports;
 * getOpenPosition reads the manager's openPosition. Tests open and close rows on their
 * SwipeLayout, recycle every row, or set openPosition and force a layout pass. They then check
 * openPosition, the callback log and each surface view's left edge.
 */
package app.swipe.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.callback.SwipeAdapterCallback;
import app.ui.binding.SwipeEmailItemBinding;

import com.branebex.amswipe.SwipeLayout;
import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Swiping a row open in a list remembers it as the open row and reports it to the adapter. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerSwipeManagerTest {

    /** A list of mailbox rows whose right edge reveals an action, as the mailbox list binds them. */
    static class MailboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeAdapterCallback {
        /**
         * The manager is given the adapter as its callback, so it reports swipes back here and
         * asks getViewId for each row's swipe layout.
         */
        final RecyclerSwipeManager manager = new RecyclerSwipeManager(this);
        /**
         * Callbacks are logged in order as text, so opening position 0 adds "opened0".
         */
        final List<String> events = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SwipeEmailItemBinding binding = SwipeEmailItemBinding.inflate(
                    android.view.LayoutInflater.from(parent.getContext()), parent, false);
            // The swipe layout gets the id that getViewId returns, so the manager can find it in
            // every row.
            binding.swipeContent.setId(R.id.layout_container);
            // The 120-pixel action width is why an open row's surface sits at left -120.
            binding.rightLayout.getLayoutParams().width = 120;
            binding.swipeContent.addDrag(SwipeLayout.DragEdge.Right, binding.rightLayout);
            return new RecyclerView.ViewHolder(binding.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every bound holder goes to the manager, including holders that are rebound after
            // recycling.
            manager.bindViewHolder(holder);
        }

        @Override
        public int getItemCount() {
            // A fixed three rows, all attached at once in the test activity.
            return 3;
        }

        @Override
        public int getViewId(int position) {
            return R.id.layout_container;
        }

        @Override
        public void onSwipeOpened(SwipeLayout layout, int openedPosition) {
            events.add("opened" + openedPosition);
        }

        @Override
        public void onSwipeClosed(SwipeLayout layout, int closedPosition) {
            events.add("closed" + closedPosition);
        }

        @Override
        public int getOpenPosition() {
            // Reads the manager's own field, so the adapter and the manager never disagree on the
            // open row.
            return manager.openPosition;
        }
    }

    @Test
    public void openingRowsMovesTheOpenPositionAndClosingClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MailboxAdapter adapter = new MailboxAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper completes layout, so all three rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeLayout first = (SwipeLayout) list.getChildAt(0);
        SwipeLayout second = (SwipeLayout) list.getChildAt(1);

        first.open(false, true, SwipeLayout.DragEdge.Right);
        assertEquals(0, adapter.manager.openPosition);
        // The surface has moved left by the action's full width of 120.
        assertEquals(-120, first.getSurfaceView().getLeft());

        // Opening a second row moves the open position from 0 to 1.
        second.open(false, true, SwipeLayout.DragEdge.Right);
        assertEquals(1, adapter.manager.openPosition);

        // Closing a row that is no longer the open one leaves the position at 1 and logs nothing,
        // as the event list below shows.
        first.close(false, true);
        assertEquals(1, adapter.manager.openPosition);
        second.close(false, true);

        // NO_POSITION is -1, so closing the open row clears the position.
        assertEquals(RecyclerView.NO_POSITION, adapter.manager.openPosition);
        assertEquals(List.of("opened0", "opened1", "closed1"), adapter.events);
        // The closed row's surface is back at its resting left edge.
        assertEquals(0, second.getSurfaceView().getLeft());
    }

    @Test
    public void aRecycledRowStillReportsItsSwipe() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // As the lists do, a recycled row's layout is handed back to the manager.
        MailboxAdapter adapter = new MailboxAdapter() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                // Hands the recycled row's swipe layout back to the manager.
                manager.removeLayout(holder.itemView.findViewById(R.id.layout_container));
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Every row is recycled and bound anew.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        ((SwipeLayout) list.getChildAt(1)).open(false, true, SwipeLayout.DragEdge.Right);

        // Exactly one event, from the rebound row; a recycled row's layout does not report it a
        // second time.
        assertEquals(1, adapter.manager.openPosition);
        assertEquals(List.of("opened1"), adapter.events);
    }

    @Test
    public void layoutPassRestoresEachRowToTheOpenPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MailboxAdapter adapter = new MailboxAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // The field is set directly, as if row 2 had been opened before this layout pass.
        adapter.manager.openPosition = 2;
        list.requestLayout();
        for (int i = 0; i < 3; i++) {
            // Each row gets its own layout request, so every swipe layout is laid out again and
            // applies the open position.
            list.getChildAt(i).requestLayout();
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Row 0 stays closed, and only row 2, the open position, is restored open at -120.
        assertEquals(0, ((SwipeLayout) list.getChildAt(0)).getSurfaceView().getLeft());
        assertEquals(-120, ((SwipeLayout) list.getChildAt(2)).getSurfaceView().getLeft());
    }
}
