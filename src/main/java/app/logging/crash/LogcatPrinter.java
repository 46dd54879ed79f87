/*
 * Debug printer that formats entries with PrettyFormatStrategy and writes them to logcat at the
 * given level. The tag is a fixed prefix joined with the caller's tag, and isLoggable returns the
 * debug flag for every level, tag and type.
 */
package app.logging.crash;

import android.util.Log;

import app.core2.AppUtils;
import app.log.format.FormatStrategy;
import app.log.format.PrettyFormatStrategy;
import app.util.strings.StringUtils;

import java.util.Map;

public class LogcatPrinter
        implements LogPrinter {

    public final boolean debugEnabled;
    public final FormatStrategy formatter;

    public LogcatPrinter(final boolean debugEnabled) {
        final PrettyFormatStrategy formatter = new PrettyFormatStrategy();
        this.debugEnabled = debugEnabled;
        this.formatter = formatter;
    }

    @Override
    public void print(int level, String tag, int logType, String message, Map<String, String> extras) {
        // The Throwable is created here, so its stack starts inside this print call when
        // getThrowableInfo resolves the location.
        final String formatted = formatter.format(
                level, tag, message,
                AppUtils.getThrowableInfo(new Throwable()),
                extras
        );
        Log.println(level, StringUtils.concatTwo(("NormeBex-")
                , tag), formatted);
    }

    @Override
    public boolean isLoggable(int level, String tag, int logType) {
        return debugEnabled;
    }
}
