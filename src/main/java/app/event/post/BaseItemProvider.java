package app.event.post;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.normebex.common.pagestate.PageLifeCycleHolder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.events.Visibility;
import kotlin.Triple;

/**
 * Impressions of a list's rows: while the page is visible, the rows on screen (after a scroll
 * comes to rest, rows being laid out, the page resuming) are queued in {@link #pendingParams} by
 * id, and {@link PostEventRunnable} hands them to {@link #addItem} in the background, where each
 * row the subclass tracks ({@link #matchesItem}) is reported once through {@link #bindItem}.
 *
 * @param <L> the list adapter of the rows
 * @param <T> the rows' type
 */
public abstract class BaseItemProvider<L, T extends Identifiable> {

    public final RecyclerView recyclerView;
    public final PageLifeCycleHolder lifeCycleHolder;
    /** Rows seen on screen since the last post, by id: (row, position, view type). */
    public final Map<String, Triple<Identifiable, Integer, Integer>> pendingParams = new LinkedHashMap<>();
    /** Ids already reported. */
    private final Set<String> reported = ConcurrentHashMap.newKeySet();
    private boolean collectPosted;

    private final Runnable collectTask = new Runnable() {
        @Override
        public void run() {
            collectPosted = false;
            collect();
        }
    };

    public BaseItemProvider(RecyclerView recyclerView, PageLifeCycleHolder lifeCycleHolder) {
        this.recyclerView = recyclerView;
        this.lifeCycleHolder = lifeCycleHolder;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postCollect();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                postCollect();
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        lifeCycleHolder.lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                postCollect();
            }
        });
    }

    /** The row at the position, or null when the row is not one of this list's items. */
    public abstract T getItem(int pos, RecyclerView.ViewHolder viewHolder);

    /** True for the rows whose impressions are reported. */
    public abstract boolean matchesItem(Identifiable item);

    /** Reports the impression of one row. */
    public abstract void bindItem(Identifiable item, int position, int viewType);

    /** Reports the row unless it was reported already or is not tracked. */
    public void addItem(Identifiable item, Integer position, Integer viewType) {
        if (matchesItem(item) && reported.add(item.getId())) {
            bindItem(item, position, viewType);
        }
    }

    private void postCollect() {
        if (!collectPosted) {
            collectPosted = true;
            recyclerView.post(collectTask);
        }
    }

    /** Queues the rows on screen and posts them, while the page is visible. */
    public void collect() {
        if (lifeCycleHolder.getVisibility() != Visibility.VISIBLE) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            T item = getItem(position, holder);
            if (item != null && item.getId() != null && !reported.contains(item.getId())) {
                pendingParams.put(item.getId(), new Triple<>(item, position, holder.getItemViewType()));
            }
        }
        if (!pendingParams.isEmpty()) {
            recyclerView.post(new PostEventRunnable(this));
        }
    }
}
