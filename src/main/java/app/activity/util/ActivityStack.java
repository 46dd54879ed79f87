/*
 * Keeps a process-wide stack of live activities that ActivityStackCallbacks fills and drains; both
 * classes lock on ActivityStack.class, so these reads and bulk finishes never interleave with a
 * push or removal.
 */
package app.activity.util;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {
    public static final Stack<Activity> activities = new Stack<>();

    public static synchronized void finishAll() {
        Stack<Activity> stack = activities;
        if (!stack.empty()) {
            for (Activity activity : stack) {
                activity.finish();
            }
            activities.clear();
        }
    }

    public static synchronized Activity currentActivity() {
        Stack<Activity> stack = activities;
        return !stack.empty() ? stack.peek() : null;
    }
}
