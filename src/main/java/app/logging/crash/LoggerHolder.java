/*
 * Holds a LogManager reference; LogManager stores one in Logan.owner.
 */
package app.logging.crash;

public final class LoggerHolder {

    public final LogManager logger;

    public LoggerHolder(final LogManager logger) {
        this.logger = logger;
    }
}
