/*
 * Single, lazily created owner of the Firebase app named "upload-app", its storage and an upload
 * controller. It is also the entry point that sends Logan logs. uploadAllLogs runs only when the
 * remote flag allows it or a debug test toggle overrides it. It then lists Logan's log directory,
 * maps each timestamp-named file to its day, and asks Logan to send those days with a
 * LogSendCallback.
 */
package app.logupload;

import android.util.Log;

import app.error.CrashReporter;
import app.logging.crash.LogManager;
import app.logging.crash.LogSendCallback;
import app.log.Logger;
import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganControlCenter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

public class LogUploadManager {

    public final FirebaseApp firebaseApp;
    public final FirebaseStorage storage;

    public final LogUploadController uploadHelper;

    private LogUploadManager() {
        // FirebaseApp.getInstance throws if no app of this name has been initialized, so that app
        // must exist before INSTANCE is first read.
        this.firebaseApp = FirebaseApp.getInstance("upload-app");
        String bucket = firebaseApp.getOptions().getStorageBucket();
        this.storage = FirebaseStorage.getInstance(firebaseApp, bucket == null ? null : "gs://" + bucket);

        this.uploadHelper = new LogUploadController(this);
    }

    public void uploadAllLogs() {
        Logger.logValueD("upload-log", "uploadAllLogs invoke");
        // Upload is allowed when the remote flag is on, or in debug mode with the test toggle on;
        // every other case returns here.
        if (!AppUtilsKt.getRemoteConfigBoolean("logging_bool_upload_enable")) {
            if (!(CrashReporter.debugMode && TestConfigState.uploadLogEnabled)) {
                return;
            }
        }

        Logger.logValueD("upload-log", "uploadAllLogs allow");
        LogManager logManager = Logger.fileLogger;
        // Without a file logger nothing is sent.
        if (logManager != null) {
            LoganControlCenter loganControl = Logan.requireControlCenter();
            File logDir = new File(loganControl.logDir);
            HashMap map = null;
            if (logDir.exists()) {
                File[] logFiles = logDir.listFiles();
                if (logFiles != null) {
                    // Keyed by day, so several files from one day collapse into one entry; the
                    // size values are never read, only the keys are sent.
                    map = new HashMap<>();
                    for (File logFile : logFiles) {
                        try {
                            // A name that is not a plain number, such as "abc" or "123.tmp",
                            // throws here and is skipped.
                            long timestamp = Long.parseLong(logFile.getName());
                            map.put(LoganControlCenter.dayOf(timestamp), logFile.length());
                        } catch (NumberFormatException e) {
                            // not a log file named by its timestamp, skip it
                        }
                    }
                }
            }
            // Nothing is sent when the directory is missing or unreadable, or when it has no
            // timestamp-named files.
            if (map != null && !map.isEmpty()) {
                Set keys = map.keySet();
                String[] dates = new String[keys.size()];
                // The date order follows HashMap iteration and is not sorted.
                keys.toArray(dates);
                Logan.send(dates, new LogSendCallback(logManager));
            }
        }
    }

    /**
     * The holder class delays creating the manager until INSTANCE is first read, and class
     * initialization makes that creation happen once.
     */
    public static class InstanceHolder {

        public static final LogUploadManager INSTANCE = new LogUploadManager();
    }

}
