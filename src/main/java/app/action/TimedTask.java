/*
 * Base for named, prioritised runnables: run renames the thread, calls execute, logs failures, and
 * always logs elapsed time.
 */
package app.action;

import android.util.Log;

import app.core2.AppUtils;
import app.task2.PrioritizedTask;
import app.error.CrashReporter;
import app.log.Logger;
import app.util.strings.StringUtils;

public abstract class TimedTask implements Runnable, PrioritizedTask {

    public String name;

    /**
     * Default priority reported through PrioritizedTask unless a subclass or caller changes it.
     */
    public int priority = 75;


    public TimedTask(String name) {
        this.name = name;

    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();

        try {
            // The thread takes the task name, so thread dumps and logs show which task is running.
            AppUtils.renameCurrentThread(name);

            execute();
        } catch (Exception e) {
            Logger.logErrorDetail("_fatal_", "doInBackground: [" + name + "]" + Log.getStackTraceString(e), null);
            Logger.logErrorDetail("BaseRunnable", "BaseRunnable.run: " + e, null);
            if (CrashReporter.debugMode) {
                throw new RuntimeException(name + " execute occur Exception");
            }
        } finally {
            // In finally, so the duration is logged on success and failure; for example, start
            // 1000 and end 1042 logs "[42ms]".
            Logger.logValueD("BaseRunnable", StringUtils.newBuilderString("execute the [").append(name).append("] use time -> [")
                    .append(String.valueOf(System.currentTimeMillis() - start)).append("ms]").toString());
        }
    }

    public abstract void execute();

    @Override
    public String toString() {
        return name;
    }

}
