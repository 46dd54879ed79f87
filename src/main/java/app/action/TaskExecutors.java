/*
 * Lazily creates and holds shared executor providers, a dispatcher map and RxJava schedulers built
 * from them. The default provider is a BusinessExecutorPolicy and the IO provider a
 * NetworkExecutorPolicy, each created once on first access under the class lock. The scheduler
 * getters wrap each provider's executor, so they share its threads. The static fields are public,
 * so assigning one before its first getter call replaces what would be created.
 */
package app.action;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.executor.BusinessExecutorPolicy;
import app.executor.NetworkExecutorPolicy;
import kotlinx.coroutines.CoroutineDispatcher;

public class TaskExecutors {

    /**
     * Volatile so the double-checked lazy creation in getDefaultProvider publishes a fully built
     * provider to other threads.
     */
    public static volatile ExecutorProvider defaultProvider;
    public static ExecutorProvider ioProvider;
    public static ExecutorProvider backgroundProvider;
    public static ExecutorProvider scheduledProvider;


    public static Executor getDefaultExecutor() {
        return getDefaultProvider().getExecutor();
    }

    public static ExecutorProvider getDefaultProvider() {
        // The outer check skips locking once set; the inner check stops two racing threads from
        // each creating a provider.
        if (defaultProvider == null) {
            synchronized (TaskExecutors.class) {
                if (defaultProvider == null) {
                    defaultProvider = new BusinessExecutorPolicy();
                }
            }
        }
        return defaultProvider;
    }

    public static Map<String, CoroutineDispatcher> cache;

    public static Map<String, CoroutineDispatcher> getCache() {
        if (cache == null) {
            synchronized (TaskExecutors.class) {
                if (cache == null) {
                    cache = new ConcurrentHashMap<>();
                }
            }
        }
        return cache;
    }

    public static ExecutorProvider getIoProvider() {
        if (ioProvider == null) {
            synchronized (TaskExecutors.class) {
                if (ioProvider == null) {
                    ioProvider = new NetworkExecutorPolicy();
                }
            }
        }
        return ioProvider;
    }

    /**
     * Each call builds a new Scheduler wrapper over the same default executor.
     */
    public static Scheduler getDefaultScheduler() {
        return Schedulers.from(getDefaultExecutor());
    }

    public static Scheduler getIoScheduler() {
        return Schedulers.from(getIoProvider().getExecutor());
    }
}
