/*
 * Default uncaught-exception handler that turns a crash into one JSON log entry, writes it
 * synchronously through Logan's control center, stops Logan's worker thread, and then passes the
 * throwable to the handler that was installed before. LogManager builds it with that earlier
 * handler. The message and stack come from the throwable's direct cause when there is one, and the
 * location comes from AppUtils.findCallerStackTrace. The control center's crash lock and crashed
 * flag let the final write and worker shutdown happen at most once, even when several threads
 * crash.
 */
package app.logging.crash;

import android.text.TextUtils;
import android.util.Log;

import app.core2.AppUtils;
import app.log.entity.NormalMsgEntity;
import app.log.format.JsonFormatStrategy;
import app.util.helper.AppHelper;

import com.normebex.common.log.bean.CrashEntity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final LogManager logger;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(
            final LogManager logger,
            final Thread.UncaughtExceptionHandler defaultHandler
    ) {
        this.logger = logger;
        this.defaultHandler = defaultHandler;
    }

    /**
     * Writes the crash report into the log file and flushes it before
     * the previous default handler runs.
     */
    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // The logger's formatter must be a JsonFormatStrategy; LogManager always sets one, and any
        // other type fails this cast.
        final JsonFormatStrategy formatter = (JsonFormatStrategy) logger.formatter;
        CrashEntity crash = new CrashEntity();
        try {
            crash.throwable = throwable;
            crash.timestamp = new Date().getTime();
            // Report the cause if there is one
            final Throwable cause;
            // Only one level is unwrapped. For example, a RuntimeException wrapping an IOException
            // reports the IOException's message, class and stack.
            if (throwable.getCause() != null) {
                cause = throwable.getCause();
            } else {
                cause = throwable;
            }
            crash.message = cause.getMessage();
            // Set stack details
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            cause.printStackTrace(pw);
            pw.flush();

            final String clazz = cause.getClass().getName();
            // Set caller info
            final StackTraceElement trace = AppUtils.findCallerStackTrace(
                    cause, true
            );
            // When no caller frame is found, the location, exception name, stack text and version
            // fields stay unset, and the entry carries only the message and device data.
            if (trace != null) {
                crash.lineNumber = trace.getLineNumber();
                crash.className = trace.getClassName();
                crash.fileName = trace.getFileName();
                crash.methodName = trace.getMethodName();
                crash.exceptionName = clazz;
                crash.stackTrace = sw.toString();
                crash.versionCode = String.valueOf(AppHelper.getVersionCode());
                crash.versionName = AppHelper.getVersionName();
            }
        } catch (Exception ignored) {
        }
        final CrashEntity.Device d = crash.device;
        NormalMsgEntity entity = new NormalMsgEntity();
        // Set device info
        final Map<String, String> device = new HashMap<>();
        device.put("model", d.model);
        device.put("brand", d.brand);
        // For example, a version name "13" and code "33" give "Android 13-33".
        final String osVersion = "Android " + d.osVersionName + "-" + d.osVersionCode;
        device.put("osVersion", osVersion);
        device.put("abi", d.abi);
        // The device map is serialized on its own, so the entry holds it as a JSON string rather
        // than a nested object.
        entity.metadata = formatter.gson.toJson(device);
        entity.label = "crash";
        entity.level = Log.ERROR;
        // Falls back to the class name when the frame has no file name.
        entity.file = TextUtils.isEmpty(crash.fileName) ? crash.className : crash.fileName;
        entity.function = crash.methodName;
        entity.line = crash.lineNumber;
        entity.message = crash.message;
        final String formatted = formatter.gson.toJson(entity);
        final com.dianping.logan.LoganControlCenter logan = com.dianping.logan.Logan.requireControlCenter();
        // Write the crash synchronously and stop the writer thread, only once
        synchronized (logan.crashLock) {
            // The flag is set before writing, so a second crashing thread skips this block. After
            // the crash write, the worker is told to quit and given up to 100 ms to finish.
            if (!logan.crashed.get() && logan.worker != null) {
                logan.crashed.set(true);
                try {
                    System.currentTimeMillis();
                    logan.write(formatted, 4, true);
                    logan.worker.quit();
                    logan.worker.join(100L);
                } catch (InterruptedException interrupted) {
                    interrupted.printStackTrace();
                } finally {
                    // The worker is cleared even after an interruption, so later flushes find no
                    // worker to wake.
                    logan.worker = null;
                }
            }
        }
        // Called last, so the earlier handler still sees the original throwable after it has been
        // logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
