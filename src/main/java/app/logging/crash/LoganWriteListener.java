package app.logging.crash;

/**
 * LogManager installs this statically. A null tag throws, because equals is called on it.
 */
public final class LoganWriteListener
        implements com.dianping.logan.LoganStatusListener {

    public final LogManager logger;

    public LoganWriteListener(final LogManager logger) {
        this.logger = logger;
    }

    @Override
    public void onStatus(String tag, int code) {
        // Upload today's logs when Logan reports this write status
        if (tag.equals("clogan_write") && code == -4030) {
            logger.uploadLogs();
        }
    }
}
