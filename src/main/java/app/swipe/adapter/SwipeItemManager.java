/*
 * Tracks a single open swipe position and every SwipeLayout hooked by a bind. Each layout carries
 * a SwipeItemTag linking it to its holder and two listeners. PositionSwipeListener records the
 * position when a layout opens and clears it on close. When another layout starts opening, it
 * first closes the one at the open position, so at most one position stays open.
 * ViewHolderSwipeListener reapplies open or closed state, without animation, on every layout pass,
 * so recycled views match openPosition.
 */
package app.swipe.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branebex.amswipe.SwipeLayout;

import app.swipe.EmptySwipeListener;
import app.swipe.callback.SwipeAdapterCallback;
import app.swipe.callback.ViewIdProvider;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SwipeItemManager {

    /**
     * Must also implement ViewIdProvider; the view id lookups cast it.
     */
    public RecyclerView.Adapter adapter;

    /**
     * NO_POSITION when nothing is open.
     */
    public int openPosition = RecyclerView.NO_POSITION;

    /**
     * Holds each layout hooked by a bind, open or not, in first-bind order.
     */
    public Set<SwipeLayout> openLayouts = new LinkedHashSet<>();

    public SwipeItemManager(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        this.adapter = adapter;
    }

    /**
     * Forgets layouts and the open position without closing views or detaching their listeners.
     */
    public void clearAll() {
        openLayouts.clear();
        openPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Closes only layouts whose holder sits at openPosition. openPosition itself is reset later,
     * by PositionSwipeListener.onClose.
     */
    public void closeOpened() {
        for (SwipeLayout openLayout : openLayouts) {
            int position = getPosition(openLayout);
            if (position == openPosition) {
                openLayout.close(true, true);
            }
        }
    }

    /**
     * Returns NO_POSITION when the layout has no tag or holder. Otherwise it returns the holder's
     * binding position, which may itself be NO_POSITION.
     */
    public final int getPosition(SwipeLayout layout) {
        SwipeItemTag tag = getItemTag(layout);
        if (tag != null && tag.holder != null) {
            return tag.holder.getBindingAdapterPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * The tag key comes from getViewId(openPosition). A missing tag or a tag of another type gives
     * null.
     */
    public final SwipeItemTag getItemTag(SwipeLayout layout) {
        int viewId = adapter != null ? ((ViewIdProvider) adapter).getViewId(openPosition) : -1;
        Object tag = layout.getTag(viewId);
        return tag instanceof SwipeItemTag ? (SwipeItemTag) tag : null;
    }

    /**
     * Whether the touch falls inside one of the edge views of the currently open layout.
     */
    public boolean isTouchOnOpenLayout(MotionEvent ev) {
        // Only the first layout found at openPosition is tested. Returns true if the touch hits
        // any of its edge views, and false once they are all checked. For example, with
        // openPosition 3 and a touch inside an edge view of the layout at 3, this returns true.
        if (openPosition != RecyclerView.NO_POSITION && !openLayouts.isEmpty()) {
            for (SwipeLayout layout : openLayouts) {
                if (getPosition(layout) != openPosition) {
                    continue;
                }
                for (View view : layout.edgeViews.values()) {
                    if (view == null) {
                        continue;
                    }
                    // hitRect is shared scratch space, emptied after each test so no bounds carry
                    // over.
                    view.getGlobalVisibleRect(layout.hitRect);
                    boolean intercept = layout.hitRect.contains((int) ev.getRawX(), (int) ev.getRawY());
                    layout.hitRect.setEmpty();
                    if(intercept)
                        return true;

                }
                return false;
            }
        }
        return false;
    }

    /**
     * A null layout is ignored. Otherwise the layout leaves the set and, if it has a tag, both of
     * its listeners are detached.
     */
    public void removeLayout(SwipeLayout layout) {
        if (layout == null) {
            return;
        }

        openLayouts.remove(layout);

        SwipeItemTag tag = getItemTag(layout);
        if (tag != null) {
            PositionSwipeListener positionListener = tag.positionListener;
            layout.swipeListeners.remove(positionListener);

            ViewHolderSwipeListener swipeListener = tag.swipeListener;
            if (layout.onLayoutListeners != null) {
                layout.onLayoutListeners.remove(swipeListener);
            }
            // Cleared so that the next bind of this layout hooks its listeners again.
            layout.setTag(((ViewIdProvider) adapter).getViewId(openPosition), null);
        }
    }

    /**
     * Track position change for swipe
     */
    public class PositionSwipeListener extends EmptySwipeListener {

        public RecyclerView.ViewHolder viewHolder;

        public SwipeAdapterCallback callback;

        public PositionSwipeListener(RecyclerView.ViewHolder viewHolder, SwipeAdapterCallback callback) {
            this.viewHolder = viewHolder;
            this.callback = callback;
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            // A repeated open at the recorded position does nothing, so the callback fires once
            // per opening.
            int position = getPosition();
            if (position == openPosition) {
                return;
            }

            openPosition = getPosition();

            if (callback != null) {
                callback.onSwipeOpened(layout, getPosition());
            }
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // With nothing open there is nothing to close.
            if (openPosition == RecyclerView.NO_POSITION) {
                return;
            }

            for (SwipeLayout openLayout : openLayouts) {
                int position = SwipeItemManager.this.getPosition(openLayout);
                // The layout that is opening is skipped; others at the open position animate shut
                // first, which keeps one open item.
                if (openLayout != layout && position == openPosition) {
                    openLayout.close(true, true);
                }
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // A close from a holder that is not the open one, such as a layout closed by onLayout,
            // leaves the state and callback untouched.
            int position = getPosition();
            if (position != openPosition) {
                return;
            }

            // Reset before the callback, so the adapter sees nothing open; the callback still
            // receives this holder's position.
            openPosition = RecyclerView.NO_POSITION;

            if (callback != null) {
                callback.onSwipeClosed(layout, getPosition());
            }
        }

        public final int getPosition() {
            return viewHolder.getBindingAdapterPosition();
        }
    }

    public class ViewHolderSwipeListener implements SwipeLayout.OnLayoutListener {

        public RecyclerView.ViewHolder viewHolder;

        public ViewHolderSwipeListener(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            // For example, with openPosition 5 a holder bound to 5 snaps open and every other
            // holder snaps closed during layout.
            boolean opened = (openPosition == viewHolder.getBindingAdapterPosition());
            if (opened) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }
    }

    /**
     * Stored on the layout under its view id; bindViewHolder replaces holder on rebinds.
     */
    public class SwipeItemTag {
        public RecyclerView.ViewHolder holder;
        public PositionSwipeListener positionListener;
        public ViewHolderSwipeListener swipeListener;

        public SwipeItemTag(RecyclerView.ViewHolder holder, PositionSwipeListener positionListener, ViewHolderSwipeListener swipeListener) {
            this.holder = holder;
            this.positionListener = positionListener;
            this.swipeListener = swipeListener;
        }
    }
}
