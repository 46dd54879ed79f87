/*
 * Thin ThreadPoolExecutor subclass that adds no behavior. Its constructor forwards every argument
 * unchanged, so queueing, sizing and rejection follow the standard executor rules.
 */
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 文件描述：创建一个合适的线程池
 */
 public class ConfigurableThreadPool extends ThreadPoolExecutor {
     public ConfigurableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
         super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
     }
 }
