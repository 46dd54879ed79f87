/*
 * Exposes an int priority that PriorityComparator uses to order tasks.
 */
package app.task2;

public interface PrioritizedTask {

    int getPriority();
}
