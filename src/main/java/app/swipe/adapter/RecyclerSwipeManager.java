/*
 * Binds swipe tracking to a RecyclerView adapter, which must also implement SwipeAdapterCallback;
 * otherwise the constructor cast throws. A data observer copies the adapter's open position back
 * into openPosition after items are inserted, removed or changed. On the first bind of a layout,
 * bindViewHolder attaches listeners and a tag. On later binds it only points that tag and its
 * listeners at the current holder.
 */
package app.swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.branebex.amswipe.SwipeLayout;

import app.swipe.callback.SwipeAdapterCallback;
import app.swipe.callback.ViewIdProvider;

import java.util.ArrayList;

public class RecyclerSwipeManager extends SwipeItemManager {

    public final SwipeAdapterCallback callback;

    public RecyclerSwipeManager(RecyclerView.Adapter adapter) {
        super(adapter);
        this.callback = (SwipeAdapterCallback) adapter;
        // Positions shift on inserts and removals, so the adapter's own open position is treated
        // as the authority after each change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                RecyclerSwipeManager.this.openPosition = RecyclerSwipeManager.this.callback.getOpenPosition();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                RecyclerSwipeManager.this.openPosition = RecyclerSwipeManager.this.callback.getOpenPosition();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                RecyclerSwipeManager.this.openPosition = RecyclerSwipeManager.this.callback.getOpenPosition();
            }
        });
    }

    /**
     * Bind view for swipe
     *
     * @param viewHolder ViewHolder
     */
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The view id is looked up for this holder's position, and the layout found under it is
        // assumed present; a missing view leaves layout null.
        int position = viewHolder.getBindingAdapterPosition();
        int viewId = adapter != null ? ((ViewIdProvider) adapter).getViewId(position) : -1;
        SwipeLayout layout = viewHolder.itemView.findViewById(viewId);
        // The tag stored under the view id marks whether listeners were already attached;
        // removeLayout clears it.
        if (layout.getTag(viewId) == null) {
            ViewHolderSwipeListener swipeListener = new ViewHolderSwipeListener(viewHolder);
            PositionSwipeListener positionListener = new PositionSwipeListener(viewHolder, callback);
            // PositionSwipeListener reacts to open and close, while ViewHolderSwipeListener
            // reapplies state on each layout pass.
            layout.swipeListeners.add(positionListener);

            if (layout.onLayoutListeners == null)
                layout.onLayoutListeners = new ArrayList<>();

            layout.onLayoutListeners.add(swipeListener);
            layout.setTag(viewId, new SwipeItemTag(viewHolder, positionListener, swipeListener));
            // The set ignores a layout added twice.
            openLayouts.add(layout);
        } else {
            // Only the holder references change here, so positions are read from the holder that
            // is bound now.
            SwipeItemTag tag = (SwipeItemTag) layout.getTag(viewId);
            tag.holder = viewHolder;
            if (tag.swipeListener != null) {
                tag.swipeListener.viewHolder = viewHolder;
            }
            if (tag.positionListener != null) {
                tag.positionListener.viewHolder = viewHolder;
            }
        }
    }
}
