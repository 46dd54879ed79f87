/*
 * Lazily builds one process-wide pool for network tasks using double-checked locking. It uses a
 * priority queue ordered by PriorityComparator and "[net]-" threads at priority 2. No rejection
 * handler is passed, so the executor's default AbortPolicy applies.
 */
package app.executor;

import app.action.ExecutorProvider;
import app.log.Logger;
import app.task2.PriorityComparator;
import app.task2.PriorityLimitQueue;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkExecutorPolicy implements ExecutorProvider {
    public static volatile ThreadPoolExecutor instance = null;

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
    public static final int corePoolSize = Math.min(5, cpuCount / 2);

    @Override
    public ThreadPoolExecutor getExecutor() {
        if (instance == null) {
            synchronized (NetworkExecutorPolicy.class) {
                if (instance == null) {
                    // With 8 CPUs, core is min(5, 4) = 4 and max is 17. With 1 CPU, core is 0 and
                    // max is 3.
                    int core = corePoolSize;
                    int max = maxPoolSize;
                    Logger.logValueD("NetWorkPolicy", "core count [" + core + "] max count[" + max + "] ");
                    instance = new ThreadPoolExecutor(core,
                            max,
                            30,
                            TimeUnit.SECONDS,
                            //当线程数量少于 corePoolSize 优先创建线程
                            //当线程数量多余 且队列未超过 排队
                            new PriorityLimitQueue<>(PriorityComparator.getInstance()),

                            new NamedThreadFactory("[net]-", 2)
                            );
                    // Lets even core threads exit after 30 idle seconds, so the pool can shrink to
                    // zero threads.
                    instance.allowCoreThreadTimeOut(true);
                }
            }
        }

        return instance;
    }
}
