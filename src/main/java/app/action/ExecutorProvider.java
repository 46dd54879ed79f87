/*
 * Contract for supplying a ThreadPoolExecutor to callers.
 */
package app.action;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 提供线程执行池接口
 */
public interface ExecutorProvider {

    public ThreadPoolExecutor getExecutor();

}
