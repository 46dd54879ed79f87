/*
 * Forwards a click to the tab header adapter's current callback, looked up at click time, and runs
 * it only when one is set.
 */
package app.ship.adapter;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final TabHeaderAdapter adapter;

    public ActionClickListener2(TabHeaderAdapter tabHeaderAdapter) {
        this.adapter = tabHeaderAdapter;
    }

    @Override
    public final void onClick(View view) {
        ActionCallback listener = adapter.getListener();
        if (listener != null) {
            listener.run();
        }
    }
}
