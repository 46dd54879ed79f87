/*
 * Sets up the logging pipeline: it builds a pool of five threads, creates the shared Logan control
 * center if none exists, and registers holder and status listener objects with Logan. Each print
 * call becomes a LogTask on the pool, while flush and uploads queue a LogFlushTask that writes
 * device info. The constructor also registers a LifecycleTracker when an Application is given, and
 * installs a CrashHandler that chains to the previous default handler. Constructing a second
 * instance puts another CrashHandler in front of the first.
 */
package app.logging.crash;

import android.app.Application;
import android.util.Log;

import app.log.LoggerConfig;
import app.log.format.JsonFormatStrategy;
import app.log.format.LogStrategy;
import app.logupload.LogUploadController;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.LoganControlCenter;
import com.dianping.logan.SendLogCallback;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Collects the app's logs and writes them into storage.
 */
public class LogManager
        implements LogSink, LogFlusher {

    /**
     * Notified with the uploaded log files.
     */
    public final LogUploadController uploadListener;
    /**
     * Used to format log.
     */
    public final LogStrategy formatter;
    /**
     * Runs the log writing tasks.
     */
    public final ExecutorService executor;
    public final String appId;

    /**
     * Number of resumed activities; the log is handed to Logan's worker
     * when it drops back to zero.
     */
    public int resumedActivities = 0;

    public LogManager(
            final LoggerConfig configuration,
            final LogUploadController uploadListener
    ) {
        final int corePoolSize = 5;
        final int maxPoolSize = 5;
        final int keepAliveTime = 10000;
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // Core and maximum size are both 5 and the queue is unbounded, so at most five threads run
        // and any extra tasks wait in the queue.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTime, unit, workQueue
        );
        // Lets core threads exit too after 10 000 ms idle, so an idle logger keeps no threads
        // alive.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        this.uploadListener = uploadListener;
        // The long literal makes the product long; for example, 30 days gives 2,592,000,000 ms,
        // which would overflow an int.
        final long retentionMillis = configuration.maxLogDays * 86400000L;
        final LoganConfig loganConfig = new LoganConfig();
        loganConfig.cachePath = configuration.filesDir;
        loganConfig.logDir = configuration.logDir;
        loganConfig.uploadDir = configuration.uploadDir;
        // 2 MiB per file and 50 MiB of free space.
        loganConfig.maxFileSize = 2097152L;
        loganConfig.minFreeSpace = 52428800L;
        loganConfig.retentionMillis = retentionMillis;
        loganConfig.encryptKey = configuration.encryptKey;
        loganConfig.encryptIv = configuration.encryptIv;
        // Double-checked locking: only the first LogManager creates the control center. Later
        // instances reuse it, and their Logan configuration is ignored.
        if (LoganControlCenter.instance == null) {
            synchronized (LoganControlCenter.class) {
                if (LoganControlCenter.instance == null) {
                    LoganControlCenter.instance = new LoganControlCenter(loganConfig);
                }
            }
        }
        Logan.controlCenter = LoganControlCenter.instance;
        this.appId = configuration.deviceId;
        this.formatter = new JsonFormatStrategy(configuration.application);
        Logan.owner = new LoggerHolder(this);
        Logan.statusListener = new LoganWriteListener(this);
        // Device info is queued once at startup, asynchronously.
        executor.execute(new LogFlushTask(this, false));
        if (configuration.application != null) {
            final Application app = configuration.application;
            final LifecycleTracker tracker = new LifecycleTracker(this);
            app.registerActivityLifecycleCallbacks(tracker);
        }
        // The previous handler is read before being replaced, so CrashHandler can chain to it.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        final CrashHandler logHandler = new CrashHandler(this, defaultHandler);
        Thread.setDefaultUncaughtExceptionHandler(logHandler);
    }


    @Override
    public void print(int level, String tag, int logType, String message, Map<String, String> extras) {
        // Entries of logType 1 are dropped here. The Throwable is made on the calling thread, so
        // its stack records the call site that LogTask later resolves.
        if (logType != 1) {
            Throwable error;
            try {
                error = new Throwable();
            } catch (Exception ex) {
                ex.printStackTrace();
                error = null;
            }
            executor.execute(new LogTask(this, level, tag, message, error, extras, logType));
        }
    }

    @Override
    public boolean isLoggable(int level, String tag, int logType) {
        // Log.INFO is 4. For example, DEBUG (3) with logType 2 is rejected, while DEBUG with
        // logType 3 is kept.
        return level >= Log.INFO
                // These log types are kept whatever their level
                || logType == 5
                || logType == 3
                || logType == 4;
    }

    @Override
    public void flush() {
        executor.execute(new LogFlushTask(this, false));
    }

    /**
     * Uploads the logs of the given days, or of today when none are given.
     */
    public void uploadLogs(final LocalDate... days) {
        final List<LocalDate> paths;
        // With no arguments only today's date is sent. The dates become ISO yyyy-MM-dd strings for
        // Logan.send.
        if (days.length == 0) {
            final LocalDate today = LocalDate.now();
            paths = new ArrayList<>();
            paths.add(today);
        } else {
            paths = Arrays.asList(days);
        }
        final boolean includesToday = paths.stream()
                .anyMatch(it -> it.equals(LocalDate.now()));
        final String[] local = paths.stream()
                .map(LocalDate::toString)
                .toArray(StringArrayFactory.INSTANCE);
        Logan.send(local, new SendLogCallback() {
            @Override
            public void onFilesReady(final List<String> pre) {
                // When today's file is part of the upload, device info is queued on the pool with
                // sync true instead of being written inside the callback.
                if (includesToday) {
                    // Write device info if today's log file is uploaded
                    executor.execute(new LogFlushTask(LogManager.this, true));
                }
                final LogUploadController listener = uploadListener;
                if (listener != null) {
                    listener.uploadLogs(pre);
                }
                finish();
            }
        });
    }
}
