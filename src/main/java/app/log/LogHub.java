/*
 * Sends one info record to each printer in a list, after first dropping any extra entries that
 * have null values. Logger adds the printers to the list and other code reads it directly, so the
 * list is shared, mutable state.
 */
package app.log;

import android.util.Log;

import app.logging.crash.LogPrinter;
import app.util.strings.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * in charge of dispatching a record to several child-printers.
 */
public class LogHub implements LogDispatcher
{
	/**
	 * Printers are visited in insertion order. Logger.initLogging adds the file printer before the
	 * logcat printer.
	 */
	public final List<LogPrinter> entries = new ArrayList<>();

	public LogHub()
	{
		super();
	}

	public void logInfoMap(final String tag, final String message, final Map<String, String> additionals)
	{
		Map<String, String> cleaned = null;

		// A null or empty map leaves cleaned as null, so printers then receive null rather than an
		// empty map.
		if (additionals != null && additionals.size() > 0) {
			// Null values are filtered out first because Collectors.toMap throws
			// NullPointerException on a null value.
			cleaned = additionals.entrySet().stream()
					.filter((Predicate<Map.Entry<String, String>>) NonNullValueFilter.INSTANCE)
					.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
		}

		for (final LogPrinter printer : this.entries) {
			// Every printer is checked with an empty tag and the number 3, not with the caller's
			// tag. The tag goes only into the message text.
			if (printer.isLoggable(Log.INFO, "", 3)) {
				printer.print(Log.INFO, "", 3,
				              StringUtils.concatThree(tag, " ", message),
				              cleaned);
			}
		}
	}
}
