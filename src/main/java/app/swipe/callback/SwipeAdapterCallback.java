/*
 * Adapter-side contract: receives swipe open and close events and reports the open position the
 * manager resyncs to.
 */
package app.swipe.callback;

import com.branebex.amswipe.SwipeLayout;

public interface SwipeAdapterCallback extends ViewIdProvider {

    void onSwipeOpened(SwipeLayout layout, int openedPosition);

    void onSwipeClosed(SwipeLayout layout, int closedPosition);

    int getOpenPosition();

}
