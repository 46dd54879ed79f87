/*
 * Lazily builds one process-wide single-thread pool with an unbounded FIFO queue, so submitted
 * tasks run one at a time in submission order.
 */
package app.executor;

import app.action.ExecutorProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 文件描述：单/串行策略
 */
public class SerialExecutorPolicy implements ExecutorProvider {
    /**
     * 串行线程池，在此池中运行的任务按顺序执行
     */
    public static volatile ThreadPoolExecutor instance = null;

    @Override
    public ThreadPoolExecutor getExecutor() {
        if (instance == null) {
            synchronized (SerialExecutorPolicy.class) {
                if (instance == null) {
                    // Core and max are both 1 and core timeout is not enabled, so the 30 ms
                    // keep-alive never ends the lone thread.
                    instance = new ThreadPoolExecutor(1,
                            1,
                            30,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<>(),
                            new NamedThreadFactory("[sin]-", 2)
                    );
                }
            }
        }
        return instance;
    }
}
