/*
 * Lazily builds one process-wide pool for business tasks using double-checked locking. The pool is
 * sized from the CPU count and fed through a priority queue ordered by PriorityComparator. Its
 * threads come from NamedThreadFactory with prefix "[bus]-" and priority 4. Rejected tasks raise
 * RejectedExecutionException through AbortPolicy.
 */
package app.executor;

import app.action.ExecutorProvider;
import app.log.Logger;
import app.task2.PriorityComparator;
import app.task2.PriorityLimitQueue;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BusinessExecutorPolicy implements ExecutorProvider {
    /**
     * Volatile so that the second null check in getExecutor sees a fully built pool published by
     * another thread.
     */
    public static volatile ConfigurableThreadPool instance = null;

    /**
     * cpu数量
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * cpu数量两倍 加一
     */
    public static final int maxPoolSize = cpuCount * 2 + 1;
    /**
     * 核心线程数
     */
    public static final int corePoolSize = Math.max(Math.min(4, cpuCount / 2), 2);

    @Override
    public ThreadPoolExecutor getExecutor() {
        if (instance == null) {
            synchronized (BusinessExecutorPolicy.class) {
                if (instance == null) {
                    // With 8 CPUs, core is max(min(4, 4), 2) = 4 and max is 17. With 2 CPUs, core
                    // falls to the floor of 2 and max is 5.
                    int core = corePoolSize;
                    int max = maxPoolSize;
                    Logger.logValueD("BusinessPolicy", "core count [" + core + "] max count[" + max + "] ");
                    instance = new ConfigurableThreadPool(core,
                            max,
                            30,
                            TimeUnit.SECONDS,
                            //当线程数量少于 corePoolSize 优先创建线程
                            //当线程数量多余 且队列未超过 排队
                            //当线程数大于max且队列队尾则触发 handler 策略
                            new PriorityLimitQueue<>(10, PriorityComparator.getInstance()),

                            new NamedThreadFactory("[bus]-", 4),

                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }

        return instance;
    }
}
