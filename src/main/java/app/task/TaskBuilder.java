/*
 * Configures a BackgroundTask and submits it. build checks the context, attaches ListenerHub's
 * shared default listener and turns priorityLevel or progress into the task's priority. schedule
 * calls build, moves the task to READY and submits its runnable to the provider's pool.
 */
package app.task;

import android.content.Context;

import app.action.ExecutorProvider;
import app.action.TaskExecutors;
import app.callback.ListenerHub;
import app.callback.StartAdapter;
import app.error.CrashReporter;
import app.log.Logger;
import app.util2.App;

import java.util.Objects;

/**
 * 文件描述：任务创建者
 * 设置任务优先级
 * <p>
 */
public class TaskBuilder<T> {
    public Context context = App.instance;
    public BackgroundTask<T> task;
    /**
     * Used only when progress is -1: 1 maps to 25, 2 maps to 50, and any other value, including
     * the default 3, maps to 75.
     */
    public int priorityLevel = 3;
    /**
     * -1 means unset. Any other value goes through BackgroundTask.setProgress and is clamped to
     * 0..100.
     */
    public int progress = -1;

    public TaskBuilder(BackgroundTask<T> t, ExecutorProvider p) {
        this.task = t;
        this.task.executorPolicy = p;
    }

    /**
     * Sets the progress the built task gets (clamped to 0..100), instead of the priority level's.
     */
    public TaskBuilder<T> setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    /**
     * The task's result goes to this callback on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TaskBuilder<T> setResultCallback(ResultCallback callback) {
        task.ensureDispatcher();
        task.dispatcher.resultCallback = callback;
        return this;
    }

    /**
     * 任务创建者
     *
     * @param t       {@link BackgroundTask}
     * @param <T> 任务返回参数
     * @return 建造者
     */
    public static <T> TaskBuilder<T> create(BackgroundTask<T> t) {
        return new TaskBuilder<T>(t, TaskExecutors.getDefaultProvider());
    }


    /**
     *
     * @return 任务
     */
    public BackgroundTask<T> build() {
        if (TaskBuilder.this.context == null) {
            throw new RuntimeException("fragment/activity/context all are null");
        }
        BackgroundTask<T> t = TaskBuilder.this.task;
        Objects.requireNonNull(t);
        //设置开始和结束监听
        ListenerHub hub = ListenerHub.getInstance();
        // Created once and shared, so every task built afterwards gets the same StartAdapter as
        // its listeners.
        if (hub.defaultListener == null) {
            hub.defaultListener = new StartAdapter();
        }
        t.listeners = hub.defaultListener;
        //设置不同的优先级
        if (progress == -1) {
            if (priorityLevel == 2) {
                t.setProgress(50);
            } else if (priorityLevel == 1) {
                t.setProgress(25);
            } else {
                t.setProgress(75);
            }
        } else {
            t.setProgress(progress);
        }
        return t;
    }


    public void schedule() {
        BackgroundTask<T> t = build();
        // listeners.start runs before the READY check, so it is called even when scheduling is
        // refused.
        t.listeners.start(t.listener);
        synchronized (t) {
            t.startTime = System.currentTimeMillis();
            Logger.logValueD("AbsTask", "schedule " + t.taskName);
            //切换状态 ready
            if (t.state.tryUpdate(TaskState.READY)) {
                if (t.executorPolicy == null) {
                    t.executorPolicy = TaskExecutors.getDefaultProvider();
                }
                //加入线程池队列
                t.executorPolicy.getExecutor().execute(t.runnable);
            } else {
                Logger.logErrorDetail("AbsTask", "schedule error : The task can only executed once!!!", null);
                if (CrashReporter.debugMode) {
                    throw new RuntimeException("The task can only executed once!!!");
                }
            }
        }
    }

}
