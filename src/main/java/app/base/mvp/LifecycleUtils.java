/*
 * True when the holder's lifecycle state is CREATED, STARTED or RESUMED; DESTROYED and INITIALIZED
 * give false.
 */
package app.base.mvp;

import androidx.lifecycle.Lifecycle;

public final class LifecycleUtils {

    public static boolean isAtLeastCreated(LifecycleHolder holder) {
        return holder.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0;
    }
}
