/*
 * Base for pool work: subclasses implement doWork, and the TimedTask built in the constructor
 * drives each run through TaskState. After TaskBuilder.schedule sets READY and submits runnable,
 * the run moves to STARTED, posts a start notice to the main thread and calls doWork. It then
 * resolves a pending stop request or finishes. Outcomes reach the main thread through the optional
 * ResultDispatcher.
 */
package app.task;

import app.action.ExecutorProvider;
import app.action.TimedTask;
import app.callback.StartListener;
import app.callback.Startable;
import app.log.Logger;

/**
 * 文件描述：指定在后台执行的任务
 */
public abstract class BackgroundTask<T> {
    /**
     * Empty handle passed to listeners.start in TaskBuilder.schedule, and to listeners.stop when
     * the task finishes or fails.
     */
    public Startable listener = new Startable() {
        @Override
        public synchronized void onStart() {

        }
    };

    public TaskState state;

    //开始和结束监听
    public StartListener listeners;

    //执行的任务
    public TimedTask runnable;
    public ResultDispatcher<T> dispatcher;

    /**
     * Runs on a pool thread. A subclass may call finish(result) itself, and any throwable it
     * raises takes the error path.
     */
    public abstract void doWork();


    public long startTime;
    public String taskName;

    //所用线程池策略
    public ExecutorProvider executorPolicy;

    public BackgroundTask(String name) {
        this.taskName = name;
        this.state = new TaskState();
        this.runnable = new TimedTask(this.taskName) {
            @Override
            public void execute() {
                try {
                    //状态更新
                    if (state.tryUpdate(TaskState.STARTED)) {
                        //主线程异步
                        if (!state.isStarted()) {
                            Logger.logValueD("AbsTask", "postStart failed. curState is not started.");
                        } else {
                            ResultDispatcher<T> current = dispatcher;
                            if (current != null && !current.finished.get()) {
                                current.handler.post(new DispatchRunnable(current));
                            }
                        }
                        doWork();
                        //请求状态
                        boolean stopRequested;
                        state.lock.readLock().lock();
                        try {
                            stopRequested = state.requestedState == TaskState.STOP_TO_START
                                    || state.requestedState == TaskState.STOP_TO_ERR;
                        } finally {
                            state.lock.readLock().unlock();
                        }
                        if (stopRequested) {
                            requestStop();
                        } else {
                            // If doWork already called finish(result), the state is FINISH, so
                            // this call fails its FINISH transition. The dispatcher's finished
                            // flag also blocks a second delivery.
                            finish(null);
                        }
                    }
                } catch (Throwable e) {
                    Logger.logErrorDetail("AbsTask", "doInBackground exception [" + taskName + "] :" + e, null);
                    final String msg = e.getMessage();
                    //构建dispatcher
                    ensureDispatcher();
                    // ERROR is accepted only from READY or STARTED, so a failure after finish or a
                    // stop posts no error and fires no second listeners.stop.
                    if (state.tryUpdate(TaskState.ERROR)) {
                        if (dispatcher != null) {
                            dispatcher.fail(msg, e);
                        }
                        listeners.stop(listener);
                    }
                    //清除线程池队列引用
                    unschedule();
                } finally {
                    // Succeeds only if the state is still STARTED here. After finish, ERROR or a
                    // stop transition, it is refused and the state stays as it is.
                    state.tryUpdate(TaskState.FINISH);
                    Logger.logValueD("AbsTask", "run exit [" + taskName + "] use time : [" + (System.currentTimeMillis() - startTime) + "]");
                }
            }
        };
    }

    public final ResultDispatcher<T> ensureDispatcher() {
        if (dispatcher == null) {
            dispatcher = new ResultDispatcher<>();
        }
        return dispatcher;
    }

    /**
     * Delivers result at most once: only the STARTED to FINISH transition posts it and calls
     * listeners.stop. Either way, unschedule still runs.
     */
    public void finish(T result) {
        if (state.tryUpdate(TaskState.FINISH)) {
            if (dispatcher != null) {
                dispatcher.succeed(result);
            }
            listeners.stop(listener);
        }
        unschedule();
    }

    /**
     * Resolves a stop request under the write lock. A STOP_PENDING request only resets both states
     * to ANY. STOP_TO_ERR sets ANY_TO_STOP and STOP_TO_START sets STOPPED, and then the request is
     * cleared.
     */
    public final void requestStop() {
        state.lock.writeLock().lock();
        Logger.logValueD("TaskState", "requestStopEnd reqState:" + state.requestedState + " , curState:" + state.currentState);
        boolean shouldUnSchedule;
        try {
            shouldUnSchedule = true;
            if (state.requestedState == TaskState.STOP_PENDING) {
                state.requestedState = TaskState.ANY;
                state.currentState = TaskState.ANY;
                Logger.logValueD("TaskState", "requestStopEnd reqState[" + state.requestedState + "] curState[" + state.currentState + "]");
                shouldUnSchedule = false;
            } else {
                if (state.requestedState == TaskState.STOP_TO_ERR) {
                    state.currentState = TaskState.ANY_TO_STOP;
                } else if (state.requestedState == TaskState.STOP_TO_START) {
                    state.currentState = TaskState.STOPPED;
                }
                state.requestedState = TaskState.ANY;
                Logger.logValueD("TaskState", "requestStopEnd reqState[" + state.requestedState + "] curState[" + state.currentState + "]");
            }
        } finally {
            state.lock.writeLock().unlock();
        }
        if (shouldUnSchedule) {
            if (dispatcher != null) {
                dispatcher.notifyStop();
            }
            unschedule();
        }
    }

    /**
     * Clamps to 0..100 and stores the result as runnable.priority; for example, 150 becomes 100
     * and -7 becomes 0.
     */
    public void setProgress(int prio) {
        if (prio < 0)
            prio = 0;
        else if (prio > 100) {
            prio = 100;
        }
        runnable.priority = prio > 0 ? prio : 0;
        runnable.priority = prio > 100 ? 100 : prio;
    }

    /**
     * Returns false when no policy is set. Otherwise ThreadPoolExecutor.remove returns true only
     * if runnable was still queued and not yet started.
     */
    public final synchronized boolean unschedule() {
        if (this.executorPolicy == null) {
            return false;
        }
        Logger.logValueD("AbsTask", "unSchedule " + this.taskName);
        return this.executorPolicy.getExecutor().remove(this.runnable);
    }
}
