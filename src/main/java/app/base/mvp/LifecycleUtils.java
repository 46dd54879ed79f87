package app.base.mvp;

import g.r.s;

public final class LifecycleUtils {

    /**
     * Compares by enum declaration order, so any state declared after CREATED also passes.
     */
    public static boolean isAtLeastCreated(LifecycleHolder holder) {
        return holder.getLifecycle().b().compareTo(s.b_2.CREATED) >= 0;
    }
}
