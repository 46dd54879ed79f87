/*
 * Shares one comparator, created lazily through double-checked locking on a volatile field, that
 * orders Runnables by priority.
 */
package app.task2;

import java.util.Comparator;

/**
 * Orders tasks by {@link PrioritizedTask#getPriority()}, lower values first.
 * Tasks that are not {@link PrioritizedTask}s count as a priority of 75.
 */
public class PriorityComparator implements Comparator {
    public volatile static PriorityComparator instance;

    public static PriorityComparator getInstance() {
        if (instance == null) {
            synchronized (PriorityComparator.class) {
                if (instance == null) {
                    instance = new PriorityComparator();
                }
            }
        }
        return instance;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Both arguments are cast, so passing anything that is not a Runnable throws
        // ClassCastException.
        Runnable task1 = (Runnable) obj1;
        Runnable task2 = (Runnable) obj2;

        if (task1 instanceof PrioritizedTask && task2 instanceof PrioritizedTask) {
            // The sign of the difference decides the order. For example, priorities 10 and 40 give
            // -30, so the first task sorts ahead.
            return ((PrioritizedTask) task1).getPriority() - ((PrioritizedTask) task2).getPriority();
        } else if (task1 instanceof PrioritizedTask) {
            // Against a plain Runnable, priority 90 gives 15, so the plain task runs first.
            return ((PrioritizedTask) task1).getPriority() - 75;
        } else if (task2 instanceof PrioritizedTask) {
            return 75 - ((PrioritizedTask) task2).getPriority();
        }
        return 0;
    }
}
