/*
 * Maps an adapter position to the id of the item's SwipeLayout view.
 */
package app.swipe.callback;

public interface ViewIdProvider {
    int getViewId(int position);
}
