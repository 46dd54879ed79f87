package app.base.mvp;

import g.r.s;

/**
 * A class that holds a lifecycle.
 */
public interface LifecycleHolder {
    /**
     * Get the lifecycle of the container.
     */
    s getLifecycle();

    /**
     * Reported apart from getLifecycle(); this interface sets no rule linking the two.
     */
    boolean isViewAttached();
}
