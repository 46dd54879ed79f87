/*
 * Lifecycle hooks that push each created activity onto ActivityStack.activities and remove it once
 * destroyed, holding the ActivityStack.class lock so updates serialize with ActivityStack's
 * synchronized static methods.
 */
package app.activity.util;

import android.app.Activity;
import android.os.Bundle;

import app.ui.click.guard.ActivityCallbacks;

public final class ActivityStackCallbacks extends ActivityCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        synchronized (ActivityStack.class) {
            if (activity != null) {
                ActivityStack.activities.push(activity);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ActivityStack.class) {
            if (activity != null) {
                ActivityStack.activities.remove(activity);
            }
        }
    }
}
