/*
 * Wraps another click listener and forwards a click only when at least intervalMillis (1000 ms
 * unless given) has passed since the last forwarded one. ClickListenerInstaller uses this type
 * both to wrap listeners and to spot ones it has already wrapped.
 */
package app.ui.click.guard;

import android.view.View;

public class ThrottleClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public long intervalMillis = 1000L;
    public long lastClickTime;

    public ThrottleClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public ThrottleClickListener(View.OnClickListener listener, long intervalMillis) {
        delegate = listener;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: interval 1000 and last forwarded click at 5000. A click at 5600 is dropped; a
        // click at 6000 passes and becomes the new reference.
        if (Math.abs(currentTimeMillis - lastClickTime) < intervalMillis) {
            return;
        }

        lastClickTime = currentTimeMillis;

        delegate.onClick(v);
    }
}
