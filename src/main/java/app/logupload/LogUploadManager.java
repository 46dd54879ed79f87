package app.logupload;

import android.util.Log;

import app.error.CrashReporter;
import app.logging.crash.LogManager;
import app.logging.crash.LogSendCallback;
import app.log.Logger;
import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;
import b.e.a.a.h_2;
import b.g.a.n_2;
import b.j.d.d;
import b.j.d.i0.b_2;
import b.j.d.i0.g0.e_2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * Held in InstanceHolder, so the "upload-app" FirebaseApp and its storage are resolved on first
 * access.
 */
public class LogUploadManager {

    public final d firebaseApp;
    public final b_2 storage;

    public final LogUploadController uploadHelper;

    private LogUploadManager() {
        this.firebaseApp = d.d("upload-app");

        h_2.b(true, "Null is not a valid value for the FirebaseApp.");
        firebaseApp.a();
        String bucket = firebaseApp.f.f;
        b_2 firebaseStorage;
        if (bucket == null) {
            firebaseStorage = b_2.a(firebaseApp, null);
        } else {
            try {
                firebaseApp.a();
                firebaseStorage = b_2.a(firebaseApp, e_2.b("gs://" + firebaseApp.f.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        this.storage = firebaseStorage;

        this.uploadHelper = new LogUploadController(this);
    }

    public void uploadAllLogs() {
        Logger.logDebugValue("upload-log", "uploadAllLogs invoke");
        // Uploads run when remote config enables them, or in debug mode with the test toggle on.
        if (!AppUtilsKt.getRemoteConfigBoolean("logging_bool_upload_enable")) {
            if (!(CrashReporter.debugMode && TestConfigState.uploadLogEnabled)) {
                return;
            }
        }

        Logger.logDebugValue("upload-log", "uploadAllLogs allow");
        LogManager logManager = Logger.fileLogger;
        // Without a file logger, nothing is collected or sent.
        if (logManager != null) {
            b.g.a.e_2 loganControl = b.g.a.c.c;
            if (loganControl == null) {
                throw new RuntimeException("Please initialize Logan first");
            }
            File logDir = new File(loganControl.e);
            HashMap map = null;
            if (logDir.exists()) {
                File[] logFiles = logDir.listFiles();
                if (logFiles != null) {
                    map = new HashMap<>();
                    for (File logFile : logFiles) {
                        try {
                            // Only files named by a number parse. Others, such as "notes.txt",
                            // throw NumberFormatException and are skipped.
                            long timestamp = Long.parseLong(logFile.getName());
                            // Files that format to the same key collapse into one entry, and the
                            // last length wins.
                            map.put(n_2.a.format(new Date(timestamp)), logFile.length());
                        } catch (NumberFormatException e) {
                            // not a log file named by its timestamp, skip it
                        }
                    }
                }
            }
            // A missing or empty log directory sends nothing. Otherwise the collected keys are
            // sent with a callback bound to the file logger.
            if (map != null && !map.isEmpty()) {
                Set keys = map.keySet();
                String[] dates = new String[keys.size()];
                keys.toArray(dates);
                b.g.a.c.a(dates, new LogSendCallback(logManager));
            }
        }
    }

    public static class InstanceHolder {

        public static final LogUploadManager INSTANCE = new LogUploadManager();
    }

}
