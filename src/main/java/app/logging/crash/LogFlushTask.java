/*
 * Runnable that writes the formatter's device-info JSON to Logan as log type 2, passing its sync
 * flag through to the write; LogManager queues it at startup, on flush, and before uploads.
 */
package app.logging.crash;

import app.log.format.JsonFormatStrategy;

public final class LogFlushTask implements Runnable {

    public final LogManager logger;
    public final boolean sync;

    public LogFlushTask(final LogManager logManager, final boolean sync) {
        this.logger = logManager;
        this.sync = sync;
    }

    /**
     * Writes the device information into the log.
     */
    @Override
    public void run() {
        final String formatted = ((JsonFormatStrategy) logger.formatter).getDeviceInfoJson();
        final com.dianping.logan.LoganControlCenter logan = com.dianping.logan.Logan.requireControlCenter();
        logan.write(formatted, 2, sync);
    }
}
