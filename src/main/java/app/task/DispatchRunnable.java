/*
 * Posted to the main thread when a task starts; run only checks that the dispatcher is non-null
 * and calls no callback.
 */
package app.task;

import java.util.Objects;

/**
 * 文件描述：任务开始时投递到主线程，里面不做回调
 */
public class DispatchRunnable implements Runnable {
    public final ResultDispatcher dispatcher;

    public DispatchRunnable(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        Objects.requireNonNull(this.dispatcher);
        Objects.requireNonNull(this.dispatcher);
    }
}
