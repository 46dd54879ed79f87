/*
 * Single-method contract; LogManager implements it by queuing a device-info write.
 */
package app.logging.crash;

public interface LogFlusher {
    void flush();
}
