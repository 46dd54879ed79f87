/*
 * Drops any click that arrives within intervalMillis (500 ms unless given) of the last accepted
 * click and passes the others to onThrottledClick. Only accepted clicks move lastClickTime
 * forward.
 */
package app.base.ui;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime;
    public long intervalMillis = 500;

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Math.abs also makes a clock
        // that moved back by less than the interval count as too soon.
        if (Math.abs(currentTimeMillis - lastClickTime) < intervalMillis) {
            return;
        }

        lastClickTime = currentTimeMillis;

        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);
}
