/*
 * Marker interface adding nothing to LogPrinter; LogManager implements it.
 */
package app.logging.crash;

public interface LogSink extends LogPrinter {
}
