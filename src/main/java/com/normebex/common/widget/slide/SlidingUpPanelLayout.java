/*
 * Lays out the first child above a strip of panelHeight pixels, and places the second child at a
 * top derived from slideOffset by computePanelTopPosition. A ViewDragHelper moves the panel both
 * for finger drags and for animated moves started by setPanelState, and computeScroll advances
 * those moves frame by frame. While the panel moves, the drag callbacks recompute slideOffset and
 * pass it to the listeners. When the helper comes to rest, the offset is mapped back to a state.
 * changeState reports only real changes of state. Setting minimumState to ANCHORED raises collapse
 * requests, drag clamping and release stops to the anchor.
 */
package com.normebex.common.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A page whose second child is a panel sliding up over the first: collapsed it shows panelHeight
 * pixels at the bottom, anchored it rises to anchorPoint (a fraction of its travel), expanded it
 * covers the page. It is dragged by touch while touch is enabled, and never rests below the
 * minimum state.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING}

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Listeners are called on a copy of this list taken under its lock, so a listener may add or
     * remove listeners while it is being called.
     */
    public final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    /**
     * The default of 1 places ANCHORED at the expanded position until setAnchorPoint chooses a
     * lower fraction.
     */
    public float anchorPoint = 1f;
    private final ViewDragHelper dragHelper;
    /**
     * This is the strip still visible when collapsed. onMeasure also subtracts it from the height
     * of the first child.
     */
    private int panelHeight;
    private boolean touchEnabled = true;
    private PanelState panelState = PanelState.COLLAPSED;
    private PanelState minimumState = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded. */
    private float slideOffset;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    private View panel() {
        // Only the second child slides. With fewer than two children there is no panel, and the
        // slide range counts as 0.
        return getChildCount() < 2 ? null : getChildAt(1);
    }

    private int slideRange() {
        View panel = panel();
        // For example, a panel measured at 1000 pixels with panelHeight 100 has 900 pixels of
        // travel.
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    /** Top of the panel at the given offset (0 collapsed, 1 expanded). */
    public int computePanelTopPosition(float offset) {
        // Worked example: height 1000, no padding, panelHeight 100 and range 900 give a top of 900
        // at offset 0, 450 at offset 0.5 and 0 at offset 1. Larger offsets give smaller tops.
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange());
    }

    private float offsetOf(int top) {
        int range = slideRange();
        // This inverts computePanelTopPosition: a top of 450 with range 900 gives (900 − 450) /
        // 900 = 0.5. A range of 0 yields 0 instead of dividing by zero.
        return range == 0 ? 0 : (float) (computePanelTopPosition(0) - top) / range;
    }

    private float offsetOf(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                // The negative offset moves the top panelHeight pixels below the collapsed top, so
                // the visible strip also leaves the view. Math.max keeps the divisor at least 1.
                return -(float) panelHeight / Math.max(1, slideRange());
            default:
                return 0f;
        }
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING is entered only from the drag helper, so a request for it is ignored, and so is
        // a request for null.
        if (state == null || state == PanelState.DRAGGING) return;
        if (state == PanelState.COLLAPSED && minimumState == PanelState.ANCHORED) {
            state = PanelState.ANCHORED;
        }
        View panel = panel();
        // Before the first layout there is nothing to animate. The offset and state are recorded,
        // and onLayout later places the panel there.
        if (panel == null || !ViewCompat.isLaidOut(this)) {
            slideOffset = offsetOf(state);
            changeState(state);
            return;
        }
        // smoothSlideViewTo returns true when the panel still has to move. The state then stays
        // DRAGGING until the helper goes idle and onViewDragStateChanged names the resting state.
        // A false result means the panel is already at the target.
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), computePanelTopPosition(offsetOf(state)))) {
            changeState(PanelState.DRAGGING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            changeState(state);
        }
    }

    public void setMinimumState(PanelState state) {
        minimumState = state;
        // Raising the minimum while the panel is collapsed lifts it to the anchor right away.
        // Setting any other minimum moves nothing.
        if (panelState == PanelState.COLLAPSED && state == PanelState.ANCHORED) {
            setPanelState(PanelState.ANCHORED);
        }
    }

    public float getCurSlideOffset() {
        return slideOffset;
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1], including 0, are ignored.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            requestLayout();
        }
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    private void changeState(PanelState state) {
        PanelState previous = panelState;
        // Setting the same state again notifies no listener.
        if (previous == state) return;
        panelState = state;
        synchronized (panelSlideListeners) {
            for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
                listener.onPanelStateChanged(panel(), previous, state);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child ends above the collapsed strip, while the panel gets the full inner
            // height. For example, a height of 1000 with panelHeight 100 measures the first child
            // at 900 and the panel at 1000.
            int childHeight = i == 0 ? height - getPaddingTop() - getPaddingBottom() - panelHeight
                    : height - getPaddingTop() - getPaddingBottom();
            child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + main.getMeasuredWidth(),
                    getPaddingTop() + main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            // The panel is placed from slideOffset, so a relayout leaves it where the last drag or
            // state change put it.
            int top = computePanelTopPosition(slideOffset);
            panel.layout(getPaddingLeft(), top, getPaddingLeft() + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling panel one step. The invalidation is posted again until the
        // helper reports that it has arrived.
        if (dragHelper.continueSettling(false)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events are taken from the children only once the helper decides a drag on the panel has
        // begun, so taps still reach the children.
        return touchEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming here, so the helper sees each
        // move.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the panel can be grabbed, and only while touch is enabled.
            return touchEnabled && child == panel();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return slideRange();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // With the example numbers, the lowest allowed top is 900 when collapsing is allowed,
            // or 450 when the minimum is ANCHORED at 0.5. The highest is 0. A drag to 950 is held
            // at 900, and a drag to −20 is held at 0.
            int lowest = computePanelTopPosition(minimumState == PanelState.ANCHORED ? anchorPoint : 0f);
            return Math.min(lowest, Math.max(computePanelTopPosition(1f), top));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            slideOffset = offsetOf(top);
            synchronized (panelSlideListeners) {
                for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
                    listener.onPanelSlide(changedView, slideOffset);
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // The nearest stop wins, the fling velocity is not used, and a tie keeps the earlier
            // stop. For example, offset 0.3 with anchor 0.5 settles at 0.5, which is 0.2 away,
            // rather than at 0, which is 0.3 away.
            float[] stops = minimumState == PanelState.ANCHORED ? new float[]{anchorPoint, 1f} : new float[]{0f, anchorPoint, 1f};
            float target = stops[0];
            for (float stop : stops) {
                if (Math.abs(stop - slideOffset) < Math.abs(target - slideOffset)) target = stop;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTopPosition(target));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                changeState(PanelState.DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                // The offset is read back from the panel's whole-pixel top, so the anchor is
                // matched within 0.001. For example, anchor 0.333 with range 900 rests at top 601,
                // which gives offset 0.3322. EXPANDED is tested first, so with an anchor of 1 a
                // panel at the top reads as EXPANDED.
                slideOffset = offsetOf(panel().getTop());
                if (slideOffset >= 1f) {
                    changeState(PanelState.EXPANDED);
                } else if (Math.abs(slideOffset - anchorPoint) < 0.001f) {
                    changeState(PanelState.ANCHORED);
                } else if (slideOffset <= 0f) {
                    changeState(slideOffset < 0f ? PanelState.HIDDEN : PanelState.COLLAPSED);
                }
            }
        }
    }
}
