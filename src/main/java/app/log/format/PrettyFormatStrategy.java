/*
 * Formats a log record as human-readable text: a level letter, the caller label in brackets, the
 * message, then one key:value line per metadata entry. The tag argument is not part of the output;
 * the bracketed label comes from LogInfo instead.
 */
package app.log.format;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.entity.LogInfo;

import java.util.Map;

public class PrettyFormatStrategy implements FormatStrategy {

    @NonNull
    @Override
    public String format(int priority, String tag, String message, @Nullable LogInfo logInfo, @Nullable Map<String, String> metadata) {
        StringBuilder sb = new StringBuilder();

        // level letter, then "//[class#method] message", then one "key:value" line per metadata entry
        char levelChar;
        // Maps the Android Log priorities 2 to 7 to V, D, I, W, E and A; any other value, such as
        // 0, prints N.
        switch (priority) {
            case Log.VERBOSE:
                levelChar = 'V';
                break;
            case Log.DEBUG:
                levelChar = 'D';
                break;
            case Log.INFO:
                levelChar = 'I';
                break;
            case Log.WARN:
                levelChar = 'W';
                break;
            case Log.ERROR:
                levelChar = 'E';
                break;
            case Log.ASSERT:
                levelChar = 'A';
                break;
            default:
                levelChar = 'N';
                break;
        }
        sb.append(levelChar).append("//");
        sb.append('[');
        // The literal text null is used when LogInfo is missing or its tag is empty, giving
        // "[null]".
        String logStr = "null";
        if (logInfo != null && !TextUtils.isEmpty(logInfo.tag)) {
            String className = logInfo.tag;
            boolean isFileLogger = PrettyFormatStrategy.class.getSimpleName().equalsIgnoreCase("AndroidLogFormatStrategy");
            if (isFileLogger) {
                if (TextUtils.isEmpty(className)) {
                    className = "Unknown-className";
                } else {
                    int index = className.lastIndexOf('.');
                    if (index != -1 && index + 1 <= className.length()) {
                        className = className.substring(index + 1);
                    }
                }
            }
            StringBuilder msg = new StringBuilder()
                    .append(className)
                    .append("#")
                    .append(logInfo.message);
            if (isFileLogger) {
                if (!TextUtils.isEmpty(logInfo.throwable) && logInfo.level > 0) {
                    msg.append("(")
                            .append(logInfo.throwable)
                            .append(":")
                            .append(logInfo.level)
                            .append(")");
                }
            }
            logStr = msg.toString();
        }
        sb.append(logStr);
        sb.append(']');
        sb.append(' ');

        // For Log.WARN, a LogInfo with tag "Foo", message "run" and an empty throwable, a message
        // "hi" and metadata {k=v}, the result is "W//[Foo#run] hi\nk:v\n".
        sb.append(message);
        sb.append('\n');
        // Entries follow the map's own iteration order, and a null map adds nothing. Every line,
        // including the message line, ends with a newline.
        if (metadata != null) {
            for (Map.Entry<String, String> entry : metadata.entrySet()) {
                sb.append(entry.getKey()).append(":").append(entry.getValue());
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
