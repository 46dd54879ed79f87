/*
 * For each created activity that does not implement ClickGuardMarker, registers a global layout
 * listener on the window's decor view. On the first layout, that listener wraps existing click
 * listeners in throttling ones that use intervalMillis.
 */
package app.ui.click.guard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public final class ClickGuardActivityCallbacks extends ActivityCallbacks {
    public final long intervalMillis;

    public ClickGuardActivityCallbacks(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof ClickGuardMarker) return;

        View decorView = activity.getWindow().getDecorView();
        // Installation waits for the first global layout so the decor view's children exist. The
        // installer unregisters itself when it runs.
        ClickListenerInstaller clickListenerInstaller = new ClickListenerInstaller(decorView, intervalMillis);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(clickListenerInstaller);
    }
}
