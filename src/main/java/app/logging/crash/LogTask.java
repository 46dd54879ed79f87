/*
 * Pool task that turns one print call into a formatted JSON line and writes it to Logan under its
 * log type. The throwable, created on the calling thread in LogManager.print, supplies the caller
 * location through AppUtils.getThrowableInfo.
 */
package app.logging.crash;

import app.core2.AppUtils;
import app.log.entity.LogInfo;
import app.log.format.JsonFormatStrategy;

import java.util.Map;

public final class LogTask implements Runnable {

    public final LogManager logger;
    public final int level;
    public final String tag;
    public final String message;
    public final Throwable throwable;
    public final Map extras;
    public final int logType;

    public LogTask(
            final LogManager logManager,
            final int level,
            final String tag,
            final String message,
            final Throwable throwable,
            final Map extras,
            final int logType
    ) {
        this.logger = logManager;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.extras = extras;
        this.logType = logType;
    }

    @Override
    public void run() {
        // The throwable is null if its construction failed in LogManager.print.
        final LogInfo info = AppUtils.getThrowableInfo(throwable);
        final String formatted = ((JsonFormatStrategy) logger.formatter).format(level, tag, message, info, extras);
        // This throws on the pool thread when Logan is not set up, and the entry is lost.
        final com.dianping.logan.LoganControlCenter logan = com.dianping.logan.Logan.requireControlCenter();
        // sync is false, so the line goes through Logan's worker rather than being written on this
        // thread.
        logan.write(formatted, logType, false);
    }
}
