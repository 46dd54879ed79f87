/*
 * Application-wide activity callbacks that keep a weak reference to the top non-excluded activity
 * and count started activities to detect switches between foreground and background. The first
 * start after the count was zero sets needRefresh. The next resume then posts a shipments refresh
 * and, after a return from background, reports the app start. The stop that brings the count back
 * to zero reports the app stop. The foreground and background handling casts this object to
 * ClipboardLifecycle, which supplies isExcluded.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;

import app.clipboard.ShipmentsRefreshTask;
import app.clipboard.ClipboardLifecycle;
import app.feature.AccountManager;
import app.activity.util.ShipmentHelper;
import app.shipment.AppUtilsKt;
import app.device.StatisticsAppAuthStatus;
import app.analytics.EventTracker;
import app.analytics.AnalyticsManager;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 记录前台页面，处理前后台切换
 * </pre>
 */
public class BaseLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a finished activity is not kept alive by these callbacks; it stays null until a
     * non-excluded activity starts.
     */
    public WeakReference<Activity> topActivity;

    /**
     * Created activities minus destroyed ones.
     */
    public int liveActivityCount;
    /**
     * Started activities minus stopped ones; zero means the app has no started activity.
     */
    public int startedCount;
    public boolean needRefresh = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        liveActivityCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        liveActivityCount--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first resume after coming to the foreground acts, because needRefresh is
        // cleared at the end of every resume.
        if (needRefresh) {
            ClipboardLifecycle lifecycle = (ClipboardLifecycle) this;
            if (!lifecycle.isExcluded(activity)) {
                Window window = activity.getWindow();
                if (window != null) {
                    // Posting to the decor view runs the refresh after the current main-thread
                    // work, and only for non-excluded screens.
                    window.getDecorView().post(new ShipmentsRefreshTask(lifecycle));
                }
            }
            if (lifecycle.mReturnedFromBackground) {
                EventTracker.INSTANCE.trackAppStart(false);
                if (!AccountManager.isAnonymous() && !AccountManager.isDeactivating()) {
                    AppUtilsKt.launchWithCatch(AppUtilsKt.getJobScope(),
                            (scope, continuation) -> new StatisticsAppAuthStatus().invokeSuspend(continuation), null, null);
                }
                String sourceType = ShipmentHelper.consumeJumpSource(
                        activity, "KEY_REPORT_APP_START");
                Map<String, String> params = new LinkedHashMap<>();
                if (sourceType != null) {
                    params.put("app_start_source", sourceType);
                    AnalyticsManager.SingletonHolder.INSTANCE.logStringEvent("app_start_source", params);
                }
            }
        }
        needRefresh = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isExcluded(activity)) {
            topActivity = new WeakReference<>(activity);
        }

        // Example: with nothing started the count is 0, so starting the first screen sets
        // needRefresh and makes it 1. Opening a second screen starts it (1 to 2) before the first
        // one stops (2 to 1), so no background switch is seen.
        if (startedCount == 0) {
            needRefresh = true;
        }
        startedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The reference is cleared only when the stopping activity is still the recorded top,
        // because the next screen's start runs before the previous screen's stop and has already
        // replaced it.
        Activity currTop = topActivity != null ? topActivity.get() : null;
        if (currTop == activity) {
            topActivity = null;
        }
        startedCount--;
        // Reaching zero here is the switch to background that the next start and resume pair
        // reports as a return.
        if (startedCount == 0) {
            ClipboardLifecycle lifecycle = (ClipboardLifecycle) this;
            lifecycle.mReturnedFromBackground = true;
            if (!lifecycle.mKeepAlive) {
                EventTracker.INSTANCE.trackAppStop(true);
                if (!AccountManager.isAnonymous() && !AccountManager.isDeactivating()) {
                    AppUtilsKt.launchWithCatch(AppUtilsKt.getJobScope(),
                            (scope, continuation) -> new StatisticsAppAuthStatus().invokeSuspend(continuation), null, null);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    // 由子类覆盖
    public boolean isExcluded(Activity activity) {
        throw null;
    }
}
