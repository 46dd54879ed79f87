/*
 * Moves the surface child sideways with a ViewDragHelper and places each registered edge view
 * beside or under it. Touches go to the helper, whose callback clamps the surface's offset, stores
 * it in surfaceLeft, lays the children out again and dispatches swipe events. open and close reach
 * the same state either at once or by letting the helper settle the surface frame by frame through
 * computeScroll. status remembers closed, between or open, so dispatchSwipe fires start, open and
 * close events only when that state changes.
 */
package com.branebex.amswipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A row whose top child (the surface, its last child) is dragged sideways to reveal the action
 * views registered with addDrag under the Left or Right edge. With ShowMode.PullOut the action
 * views move in with the surface; with LayDown they lie still under it.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {Left, Right}

    public enum ShowMode {LayDown, PullOut}

    public interface SwipeListener {
        default void onStartOpen(SwipeLayout layout) {
        }

        default void onOpen(SwipeLayout layout) {
        }

        void onStartClose(SwipeLayout layout);

        default void onClose(SwipeLayout layout) {
        }

        /** dragToRightDistance is the surface's offset in pixels, proportion that offset over the edge view's width. */
        void onSwiping(SwipeLayout layout, float dragToRightDistance, float dragToRightProportion);

        /** dragDirection is the ordinal of the edge being dragged, dragState a ViewDragHelper state. */
        void onDragStateChanged(SwipeLayout layout, int dragDirection, int dragState);
    }

    public interface OnLayoutListener {
        void onLayout(SwipeLayout layout);
    }

    public final List<SwipeListener> swipeListeners = new ArrayList<>();
    public List<OnLayoutListener> onLayoutListeners;
    /**
     * Keeps insertion order, so layoutChildren places edge views in the order addDrag first
     * registered them; registering an edge again replaces its view.
     */
    public final Map<DragEdge, View> edgeViews = new LinkedHashMap<>();
    /** Scratch rectangle for hit tests on the edge views. */
    public final Rect hitRect = new Rect();

    private final ViewDragHelper dragHelper;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    /**
     * Surface's horizontal offset in pixels: positive while the left edge view shows, negative for
     * the right one, 0 when closed.
     */
    private int surfaceLeft;
    /** 0 closed, 1 between, 2 open: events fire when this changes. */
    private int status;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge edge, View child) {
        edgeViews.put(edge, child);
        if (child.getParent() == null) {
            // Inserted at index 0 so the surface stays the last child; a child that already has a
            // parent is not added again.
            addView(child, 0);
        }
        if (edgeViews.size() == 1) {
            dragEdge = edge;
        }
        requestLayout();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void open(boolean smooth, boolean notify) {
        open(smooth, notify, dragEdge);
    }

    /**
     * Does nothing, leaving dragEdge as it was, when no view is registered for edge. Example: a
     * 200 px right edge view moves the surface to -200, a 150 px left one to 150.
     */
    public void open(boolean smooth, boolean notify, DragEdge edge) {
        View edgeView = edgeViews.get(edge);
        if (edgeView == null) {
            return;
        }
        dragEdge = edge;
        moveSurface(edge == DragEdge.Left ? edgeView.getWidth() : -edgeView.getWidth(), smooth, notify);
    }

    public void close(boolean smooth, boolean notify) {
        moveSurface(0, smooth, notify);
    }

    public void closeSwipe() {
        close(true, true);
    }

    private void moveSurface(int left, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            // Only starts the animation; each frame computeScroll advances it and
            // onViewPositionChanged dispatches events, whatever notify says.
            dragHelper.smoothSlideViewTo(surface, left, surface.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surfaceLeft = left;
            layoutChildren();
            if (notify) {
                dispatchSwipe();
            } else {
                // Without notify the state is still brought up to date, so the next dispatch
                // compares against the new position and does not replay open or close events.
                status = statusOf(left);
            }
        }
    }

    /**
     * Example with a 200 px edge view on the current drag edge: 0 gives 0, -120 gives 1, -200
     * gives 2.
     */
    private int statusOf(int left) {
        View edgeView = edgeViews.get(dragEdge);
        int width = edgeView == null ? 0 : edgeView.getWidth();
        if (left == 0) return 0;
        return Math.abs(left) >= width ? 2 : 1;
    }

    private void dispatchSwipe() {
        int old = status;
        status = statusOf(surfaceLeft);
        View edgeView = edgeViews.get(dragEdge);
        // A missing or zero-width edge view divides by 1 instead of 0; with width 200 an offset of
        // -100 reports proportion -0.5.
        float width = edgeView == null || edgeView.getWidth() == 0 ? 1 : edgeView.getWidth();
        // Iterates a copy, so a listener may add or remove listeners from inside a callback.
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onSwiping(this, surfaceLeft, surfaceLeft / width);
            // One step from 0 straight to 2, as an open without animation makes, fires onStartOpen
            // and onOpen together for each listener.
            if (old == 0 && status != 0) listener.onStartOpen(this);
            if (old == 2 && status != 2) listener.onStartClose(this);
            if (status == 2 && old != 2) listener.onOpen(this);
            if (status == 0 && old != 0) listener.onClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The given bounds are ignored; placement comes from the measured size and surfaceLeft.
        layoutChildren();
        if (onLayoutListeners != null) {
            for (OnLayoutListener listener : new ArrayList<>(onLayoutListeners)) {
                listener.onLayout(this);
            }
        }
    }

    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        surface.layout(surfaceLeft, 0, surfaceLeft + width, height);
        for (Map.Entry<DragEdge, View> entry : edgeViews.entrySet()) {
            View view = entry.getValue();
            int w = view.getMeasuredWidth();
            int offset = showMode == ShowMode.PullOut ? surfaceLeft : 0;
            // Example: width 1000, right view 200 wide, surfaceLeft -200: PullOut gives -200 +
            // 1000 = 800, so it spans 800 to 1000 and moves with the surface; LayDown gives 1000 -
            // 200 = 800 at any offset. A left view sits at surfaceLeft - w under PullOut, at 0
            // under LayDown.
            int l = entry.getKey() == DragEdge.Left ? offset - (showMode == ShowMode.PullOut ? w : 0)
                    : offset + width - (showMode == ShowMode.PullOut ? 0 : w);
            view.layout(l, 0, l + w, height);
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the captured surface one step; invalidating again keeps the
        // animation running until it reports false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With both sides disabled nothing is intercepted and children get every touch.
        return (leftSwipeEnabled || rightSwipeEnabled) && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!leftSwipeEnabled && !rightSwipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the surface can be captured; a drag starting on any other child moves nothing.
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A nonzero range lets ViewDragHelper capture horizontal drags that begin over
            // clickable children of the surface.
            return getMeasuredWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            View leftView = leftSwipeEnabled ? edgeViews.get(DragEdge.Left) : null;
            View rightView = rightSwipeEnabled ? edgeViews.get(DragEdge.Right) : null;
            int max = leftView == null ? 0 : leftView.getWidth();
            int min = rightView == null ? 0 : -rightView.getWidth();
            // Example: left view 150 and right view 200, both enabled, give the range -200 to 150,
            // so 300 becomes 150; a disabled or missing side pins that bound to 0.
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (left != 0) {
                // At 0 the previous edge is kept, so closing still reports the edge that was open.
                dragEdge = left > 0 ? DragEdge.Left : DragEdge.Right;
            }
            surfaceLeft = left;
            layoutChildren();
            dispatchSwipe();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            View edgeView = edgeViews.get(dragEdge);
            int width = edgeView == null ? 0 : edgeView.getWidth();
            // && binds before ||: open when past half the edge width, or when flung toward the
            // open side while not closed. Example, right edge 200 wide: -120 opens; -60 opens only
            // with xvel below 0.
            boolean open = Math.abs(surfaceLeft) > width / 2 || (dragEdge == DragEdge.Left ? xvel > 0 : xvel < 0) && surfaceLeft != 0;
            int target = !open ? 0 : dragEdge == DragEdge.Left ? width : -width;
            // Settling continues in computeScroll and passes through onViewPositionChanged, which
            // fires the open or close events.
            dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                // dragDirection is 0 for Left and 1 for Right, the enum's declaration order.
                listener.onDragStateChanged(SwipeLayout.this, dragEdge.ordinal(), state);
            }
        }
    }
}
