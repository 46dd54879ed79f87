package app.action;

import i.c.s;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.executor.BusinessExecutorPolicy;
import app.executor.NetworkExecutorPolicy;
import m.a.e0;

public class TaskExecutors {

    public static ExecutorProvider defaultProvider;
    public static ExecutorProvider ioProvider;
    public static ExecutorProvider backgroundProvider;
    public static ExecutorProvider scheduledProvider;


    public static Executor getDefaultExecutor() {
        return getDefaultProvider().getExecutor();
    }

    public static ExecutorProvider getDefaultProvider() {
        if (defaultProvider == null) {
            synchronized (TaskExecutors.class) {
                if (defaultProvider == null) {
                    defaultProvider = new BusinessExecutorPolicy();
                }
            }
        }
        return defaultProvider;
    }

    public static Map<String, e0> cache;

    public static Map<String, e0> getCache() {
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

    public static s getDefaultScheduler() {
        return i.c.g0.a_2.a(getDefaultExecutor());
    }

    public static s getIoScheduler() {
        return i.c.g0.a_2.a(getIoProvider().getExecutor());
    }
}
