/*
 * Holds the activity classes passed as varargs, in order, in needFinishClass; with no arguments
 * the array is empty.
 */
package app.model;

import android.app.Activity;

public class ActivityRoute {
    public final Class<? extends Activity>[] needFinishClass;

    @SafeVarargs
    public ActivityRoute(Class<? extends Activity>... activities) {
        this.needFinishClass = activities;
    }
}
