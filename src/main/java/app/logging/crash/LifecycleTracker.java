package app.logging.crash;

import android.app.Activity;
import android.text.TextUtils;

import app.ui.click.guard.ActivityCallbacks;

/**
 * Keeps LogManager's count of resumed activities. Lifecycle callbacks arrive on the main thread.
 */
public class LifecycleTracker extends ActivityCallbacks {

    public final LogManager logger;

    public LifecycleTracker(final LogManager logger) {
        this.logger = logger;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logger.resumedActivities++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logger.resumedActivities--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Acts only when the count is exactly zero.
        if (logger.resumedActivities == 0) {
            final com.dianping.logan.LoganControlCenter logan = com.dianping.logan.Logan.requireControlCenter();
            // No activity left in front: have Logan's worker write out what is queued. If the
            // crash handler has cleared the worker, nothing is woken.
            if (!TextUtils.isEmpty(logan.logDir)) {
                logan.flush();
            }
        }
    }
}
