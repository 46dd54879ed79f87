/*
 * Guards a task's lifecycle: currentState holds where the task is and requestedState holds a
 * pending stop request. tryUpdate checks and applies each transition under the write lock, so
 * concurrent callers cannot both succeed. The normal path is ANY, then READY, STARTED and FINISH,
 * with ERROR reachable from READY or STARTED. BackgroundTask.requestStop edits both fields
 * directly under the same lock.
 */
package app.task;

import app.log.Logger;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TaskState {
    public volatile int currentState;
    public volatile int requestedState;

    public TaskState() {
        this.currentState = TaskState.ANY;
        this.requestedState = TaskState.ANY;
        this.lock = new ReentrantReadWriteLock();
    }

    public ReadWriteLock lock;

    static final int ANY = 1;

    static final int READY = 21;

    static final int STARTED = 22;

    static final int FINISH = 23;

    static final int ERROR = 24;

    static final int STOPPED = 11;

    static final int ANY_TO_STOP = 12;

    static final int STOP_PENDING = 30;

    static final int STOP_TO_START = 31;

    static final int STOP_TO_ERR = 32;

    /**
     * Read under the read lock, so it waits for any tryUpdate in progress.
     */
    public boolean isStarted() {
        lock.readLock().lock();
        try {
            return this.currentState == STARTED;
        } finally {
            lock.readLock().unlock();
        }
    }


    public boolean tryUpdate(int state) {
        lock.writeLock().lock();
        Logger.logValueD("TaskState", "tryUpdate state: " + state + ", curState: " + this.currentState);
        try {
            // A READY request while another request is pending turns that request into
            // STOP_PENDING and fails, so the next requestStop only resets both states to ANY.
            if ((state == READY)
                    && (this.requestedState != ANY)) {
                this.requestedState = STOP_PENDING;
                Logger.logValueD("TaskState", "tryUpdate failed.(new state is READY) reqState[" + this.requestedState + "]");
                return false;
            }
            // READY is allowed only from ANY, STOPPED or ANY_TO_STOP, so a task that reached
            // READY, STARTED, FINISH or ERROR cannot be scheduled again.
            if ((state == READY)
                    && (this.currentState != STOPPED) && (this.currentState != ANY_TO_STOP) && (this.currentState != ANY)) {
                Logger.logValueD("TaskState", "tryUpdate failed.(new state is READY)");
                return false;
            }

            if ((state == STARTED)
                    && (this.currentState != READY)) {
                Logger.logValueD("TaskState", "tryUpdate failed.(new state is STARTED)");
                return false;
            }
            if ((state == FINISH)
                    && (this.currentState != STARTED)) {
                Logger.logValueD("TaskState", "tryUpdate failed.(new state is FINISH)");
                return false;
            }
            if ((state == ERROR)
                    && (this.currentState != READY) && (this.currentState != STARTED)) {
                Logger.logValueD("TaskState", "tryUpdate failed.(new state is ERROR)");
                return false;
            }
            boolean isStop = (state == STOPPED) || (state == ANY_TO_STOP);
            // Stop states are accepted only from READY or STARTED, and they clear any pending
            // request. Values with no rule here are written unchecked.
            if (isStop) {
                boolean isRunning = this.currentState != TaskState.READY && this.currentState != TaskState.STARTED;
                if (isRunning) {
                    Logger.logValueD("TaskState", "tryUpdate failed.(new state is STOPPED)");
                    return false;
                }
            }
            if (state == STOPPED || state == ANY_TO_STOP) {
                this.requestedState = TaskState.ANY;
                Logger.logValueD("TaskState", "tryUpdate reqState[INIT]");
            }
            this.currentState = state;
            Logger.logValueD("TaskState", "tryUpdate curState [" + this.currentState + "]");
        } finally {
            lock.writeLock().unlock();
        }
        return true;
    }
}
