/*
 * Moves the provider's pending parameters into a copy, clears the originals, and schedules an
 * EventPostTask over that copy on a shared serial background executor.
 */
package app.event.post;

import app.action.ExecutorProvider;
import app.action.TaskExecutors;
import app.executor.SerialExecutorPolicy;
import app.task.TaskBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class PostEventRunnable implements Runnable {
    public final BaseItemProvider target;

    public PostEventRunnable(BaseItemProvider baseItemProvider) {
        this.target = baseItemProvider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseItemProvider baseItemProvider = this.target;
        Objects.requireNonNull(baseItemProvider);
        Map map = baseItemProvider.pendingParams;
        // The task works on this snapshot, so new entries can build up in pendingParams meanwhile;
        // handing over the live map and then clearing it would give the task an empty map.
        LinkedHashMap queuedParams = new LinkedHashMap(map);
        baseItemProvider.pendingParams.clear();
        EventPostTask task = new EventPostTask(baseItemProvider, "postEvent", queuedParams);
        // lazily create the shared serial executor
        if (TaskExecutors.backgroundProvider == null) {
            // The outer check skips the lock once the executor exists, and the inner check stops
            // two threads that both saw null from each creating one.
            synchronized (TaskExecutors.class) {
                if (TaskExecutors.backgroundProvider == null) {
                    TaskExecutors.backgroundProvider = new SerialExecutorPolicy();
                }
            }
        }
        ExecutorProvider provider = TaskExecutors.backgroundProvider;
        new TaskBuilder<>(task, provider).schedule();
    }
}
