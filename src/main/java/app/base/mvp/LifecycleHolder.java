package app.base.mvp;

import androidx.lifecycle.Lifecycle;

/**
 * A class that holds a lifecycle.
 */
public interface LifecycleHolder {
    /**
     * Get the lifecycle of the container.
     */
    Lifecycle getLifecycle();

    /**
     * Reported apart from getLifecycle(); this interface sets no rule linking the two.
     */
    boolean isViewAttached();
}
