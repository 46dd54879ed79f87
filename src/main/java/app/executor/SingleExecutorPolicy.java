/*
 * Lazily builds one single-thread pool with an unbounded FIFO queue, so its tasks run one at a
 * time in submission order. It keeps its own static instance, separate from SerialExecutorPolicy's
 * identically configured pool.
 */
package app.executor;

import app.action.ExecutorProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 文件描述：单/串行策略
 */
public class SingleExecutorPolicy implements ExecutorProvider {
    /**
     * 串行线程池，在此池中运行的任务按顺序执行
     */
    public static volatile ThreadPoolExecutor instance = null;

    @Override
    public ThreadPoolExecutor getExecutor() {
        if (instance == null) {
            synchronized (SingleExecutorPolicy.class) {
                if (instance == null) {
                    // With core and max both 1 and no core timeout, the 30 ms keep-alive never
                    // ends the thread.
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
