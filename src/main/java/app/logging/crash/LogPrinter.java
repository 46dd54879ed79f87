/*
 * Contract for a log output: print emits one entry, and isLoggable reports whether an entry
 * qualifies.
 */
package app.logging.crash;

import java.util.Map;

public interface LogPrinter {
    void print(
            int level, String tag, int logType, String message,
            Map<String, String> extras
    );

    boolean isLoggable(int level, String tag, int logType);
}
