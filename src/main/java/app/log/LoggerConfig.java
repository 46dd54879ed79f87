package app.log;

import android.app.Application;

/**
 * Settings of the log file writer, filled by the Application before {@link Logger#initLogging};
 * the identity fields are read again each time device info is written.
 */
public class LoggerConfig {

    public static class Holder {
        public static final LoggerConfig INSTANCE = new LoggerConfig();
    }

    public Application application;
    public String accountId;
    public String deviceId;
    public String uploadHost;
    public String filesDir;
    public String uploadDir;
    public String logDir;
    public long maxLogDays;
    public byte[] encryptKey;
    public byte[] encryptIv;
}
