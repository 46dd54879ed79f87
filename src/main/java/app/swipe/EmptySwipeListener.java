/*
 * SwipeListener with empty bodies, so a subclass such as PositionSwipeListener overrides only the
 * callbacks it needs.
 */
package app.swipe;

import com.branebex.amswipe.SwipeLayout;

public class EmptySwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onSwiping(SwipeLayout layout, float dragToRightDistance, float dragToRightProportion) {

    }

    @Override
    public void onDragStateChanged(SwipeLayout layout, int dragDirection, int dragState) {

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }
}
