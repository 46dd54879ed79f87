/*
 * Static logging facade. Each level helper calls log, which turns key-value pairs and any
 * throwable's stack trace into a string map, and dispatch then passes the record to every printer
 * in the shared LogHub that accepts it. The hub starts empty, so records go nowhere until
 * initLogging adds the file and logcat printers and registers the network receiver that later
 * triggers flushes. reportInfo skips the map and calls the printers directly.
 */
package app.log;

import android.content.IntentFilter;
import android.util.Log;

import app.core2.AppUtils;
import app.logging.crash.LogManager;
import app.logging.crash.LogPrinter;
import app.logging.crash.LogcatPrinter;
import app.logupload.LogUploadController;
import app.network.ConnectionState;
import app.network.NetworkChangeReceiver;
import app.util2.App;

import java.util.HashMap;
import java.util.Map;

/**
 * log levels = {@link Log}
 */
public class Logger
{
	/**
	 * Key-value pairs used to attach log records.
	 */
	public static class KeyValue
	{
		public KeyValue(final String key, final Object value)
		{
			super();
			this.key = key;
			this.value = value;
		}

		public String key;

		public Object value;

		/**
		 * Null key or value prints as the word null, so new KeyValue("a", 1) gives "{a:1}" and new
		 * KeyValue(null, null) gives "{null:null}".
		 */
		@Override
		public String toString()
		{
			return String.format("{%s:%s}",
			                     key != null ? key : "null",
			                     value != null ? value : "null");
		}
	}

	/**
	 * important: everything is dispatch to this log-hub and printed out to all printers belongs to it.
	 */
	public static final LogDispatcher  dispatcher = new LogHub();
	/**
	 * created in {@link #initLogging}
	 */
	public static       LogManager     fileLogger = null;
	/**
	 * created in {@link #initLogging}
	 */
	public static       LogcatPrinter  debugLogger = null;

	/**
	 * Non-null once initLogging has registered a receiver, which stops a second registration.
	 */
	private static NetworkChangeReceiver networkChangeReceiver = null;

	public static void logValueV(final String tag, final Object value)
	{
		// String.valueOf turns a null value into the text "null" rather than throwing.
		log(Log.VERBOSE, tag, null, String.valueOf(value));
	}

	public static void logKVpairsV(final String message, final KeyValue... kvps)
	{
		log(Log.VERBOSE, "TrackerApp", null, message, kvps);
	}

	public static void logValueD(final String tag, final Object value)
	{
		log(Log.DEBUG, tag, null, String.valueOf(value));
	}

	public static void logKVpairsD(final String message, final KeyValue... kvps)
	{
		log(Log.DEBUG, "TrackerApp", null, message, kvps);
	}

	public static void logValueI(final Object value)
	{
		log(Log.INFO, "TrackerApp", null, String.valueOf(value));
	}

	public static void logValueI(final String tag, final String msg)
	{
		log(Log.INFO, tag, null, msg);
	}

	/**
	 * Bypasses log and dispatch: each printer is asked with 5 instead of 100 and receives a null
	 * extras map.
	 */
	public static void reportInfo(final String tag, final String msg)
	{
		for (final LogPrinter printer : ((LogHub) dispatcher).entries) {
			if (printer.isLoggable(Log.INFO, tag, 5)) {
				printer.print(Log.INFO, tag, 5, msg, null);
			}
		}
	}

	/**
	 * Indents JSON by inserting a newline after each comma and each opening bracket and before
	 * each closing bracket. Text inside quotes is copied unchanged. For {"a":1} the output is "{",
	 * a newline, indent(1), "a":1, a newline, indent(0), "}". The result is logged at DEBUG level.
	 */
	public static void logJsonI(final String tag, final String message)
	{
		String jsonMessage = message;

		// A null message throws NullPointerException on toCharArray. The catch then leaves
		// jsonMessage as null, and that null is what gets logged.
		try {
			final char[] chars = jsonMessage.toCharArray();
			final StringBuilder sb = new StringBuilder();
			int indentLevel = 0;
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == '"') {
					sb.append(chars[i]);
					// The inner loop advances the same i as the outer loop, so after a string ends
					// the outer loop continues with the next character. An unclosed string simply
					// runs to the end of the input.
					while (true) {
						i++;
						if (i >= chars.length) {
							break;
						}
						if (chars[i] == '"') {
							// a quote closes the string unless an odd number of backslashes precedes it
							int backslahes = 0;
							// Counts the backslashes that run back from the quote. In "a\\" there
							// are two, an even number, so the final quote closes the string.
							for (int j = i - 1; j > -1 && chars[j] == '\\'; j--) {
								backslahes++;
							}
							final boolean noBackslash = backslahes % 2 == 0;
							if (noBackslash) {
								sb.append(chars[i]);
								break;
							}
						}
						sb.append(chars[i]);
					}
				} else if (chars[i] == ',') {
					sb.append(',');
					sb.append('\n');
					sb.append(AppUtils.buildIndent(indentLevel));
				} else if (chars[i] == '{' || chars[i] == '[') {
					// The level is raised before the indent is written, so content inside the
					// bracket sits one step deeper than the bracket itself.
					indentLevel++;
					sb.append(chars[i]);
					sb.append('\n');
					sb.append(AppUtils.buildIndent(indentLevel));
				} else if (chars[i] == '}' || chars[i] == ']') {
					// The level is lowered before the closing bracket is written, so the bracket
					// lines up with the line that opened it.
					indentLevel--;
					sb.append('\n');
					sb.append(AppUtils.buildIndent(indentLevel));
					sb.append(chars[i]);
				} else {
					sb.append(chars[i]);
				}
			}
			jsonMessage = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		log(Log.DEBUG, tag, null, jsonMessage);
	}

	public static void logKVpairsI(final String message, final KeyValue... kvps)
	{
		log(Log.INFO, "TrackerApp", null, message, kvps);
	}

	public static void logValueW(final String tag, final Object value)
	{
		log(Log.WARN, tag, null, String.valueOf(value));
	}

	public static void logThrowableW(final Throwable cause)
	{
		log(Log.WARN, "TrackerApp", cause, "fatal");
	}

	public static void logKVpairsW(final String message, final KeyValue... kvps)
	{
		log(Log.WARN, "TrackerApp", null, message, kvps);
	}

	public static void logError(final String message)
	{
		logErrorDetail("TrackerApp", message, null);
	}

	public static void logErrorDetail(final String tag, final String message, final Throwable cause)
	{
		log(Log.ERROR, tag, cause, message);
	}

	public static void logFatal(final Throwable t)
	{
		log(Log.ERROR, "TrackerApp", t, "fatal");
	}

	/**
	 * Each part is created only when its field is null. Later calls therefore ignore their
	 * arguments: the debugging flag, config and uploadController given on the first call are the
	 * ones that stay in effect.
	 */
	public static void initLogging(final boolean debugging, final LoggerConfig config,
	                        	   final LogUploadController uploadController)
	{
		if (fileLogger == null) {
			fileLogger = new LogManager(config, uploadController);
			((LogHub) dispatcher).entries.add(fileLogger);
		}
		if (debugLogger == null) {
			debugLogger = new LogcatPrinter(debugging);
			((LogHub) dispatcher).entries.add(debugLogger);
		}

		if (networkChangeReceiver == null) {
			// Uses the shared ConnectionState singleton. Its connected flag starts as true, so the
			// receiver ignores the first broadcast it gets.
			final ConnectionState cs = ConnectionState.InstanceHolder.INSTANCE;
			final NetworkChangeReceiver ncr = new NetworkChangeReceiver(cs);
			final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			// The receiver is registered once, on the first call. It flushes on later connectivity
			// broadcasts.
			App.instance.registerReceiver(ncr, filter);
			networkChangeReceiver = ncr;
		}
	}

	public static void dispatch(final int priority, final String tag, final Throwable cause, final String message,
	                            final Map<String, String> additional)
	{
		// additional must be non-null whenever cause is non-null. When called from log, this put
		// rewrites the same stack trace under the same key.
		if (cause != null) {
			additional.put("throwable", Log.getStackTraceString(cause));
		}

		for (final LogPrinter entity : ((LogHub) dispatcher).entries) {
			// Each printer decides on its own whether to accept the record. A printer that
			// declines gets nothing, and the others are still visited.
			if (entity.isLoggable(priority, tag, 100)) {
				entity.print(priority, tag, 100, message, additional);
			}
		}
	}

	public static void log(final int priority, final String tag, final Throwable cause,
	                       final String message, final KeyValue... kvps)
	{
		// A fresh map for each call, so a printer that keeps or changes it does not affect any
		// other record.
		final Map<String, String> additional = new HashMap<>();

		if (cause != null) {
			additional.put("throwable", Log.getStackTraceString(cause));
		}

		// kvps must not be a null array. Duplicate keys keep the last value. A "throwable" key
		// passed among the pairs is overwritten again in dispatch whenever cause is non-null.
		for (final KeyValue kvp : kvps) {
			final String k = kvp.key;
			// A null value is stored as an empty string. A null key is allowed, since HashMap
			// accepts it.
			final String v = (kvp.value != null) ? kvp.value.toString() : "";
			additional.put(k, v);
		}

		dispatch(priority, tag, cause, message, additional);
	}
}
