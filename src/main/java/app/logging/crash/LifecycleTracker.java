package app.logging.crash;

import android.app.Activity;
import android.text.TextUtils;

import app.log.BaseLifecycleCallbacks;

/**
 * Keeps LogManager's count of resumed activities. Lifecycle callbacks arrive on the main thread.
 */
public class LifecycleTracker extends BaseLifecycleCallbacks {

    public final LogManager logger;

    public LifecycleTracker(final LogManager logger) {
        this.logger = logger;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logger.resumedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Acts only when the count reaches exactly zero.
        if (--logger.resumedActivities == 0) {
            final b.g.a.e_2 logan = b.g.a.c.c;
            if (logan == null) {
                throw new RuntimeException("Please initialize Logan first");
            }
            // No activity left in front: queue a task for Logan's worker and wake it
            if (!TextUtils.isEmpty(logan.e)) {
                final b.g.a.f_2 task = new b.g.a.f_2();
                task.a = 3;
                logan.b.add(task);
                final b.g.a.j_2 worker = logan.l;
                // If the crash handler has cleared the worker, the task stays queued without a
                // wake-up.
                if (worker != null) {
                    worker.d();
                }
            }
        }
    }
}
