/*
 * Logs every reported throwable as fatal. When the static debugMode flag is on, it also rethrows
 * the throwable, unless it is an unknown host, connect, cancellation or socket timeout error.
 * rethrow uses an unchecked generic cast, so checked exceptions can escape from callers that have
 * no throws clause. isDebugTrackingInstalled looks for a companion package in two steps. It asks
 * AppUtils first, and then reads the enabled flag from PackageManager. It returns false when the
 * package is not found.
 */
package app.error;

import android.content.pm.PackageManager;

import app.log.Logger;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

public class CrashReporter {

    public static boolean debugMode;

    public static void report(Throwable e) {
        Logger.logFatal(e);
        if (isDebugMode()
                && !(e instanceof UnknownHostException)
                && !(e instanceof ConnectException)
                && !(e instanceof CancellationException)
                && !(e instanceof SocketTimeoutException)
        ) {
            CrashReporter.<RuntimeException>rethrow(e);
        }
    }

    /** Rethrows e as it is, so that callers written without a throws clause can report. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public static boolean isDebugTrackingInstalled() {
        boolean installed = AppUtils.isAppInstalled("com.normebex.debug_tracking");
        if (installed) {
            return true;
        } else {
            PackageManager packageManager = Utils.getApp().getPackageManager();
            try {
                return packageManager.getApplicationInfo("com.normebex.debug_tracking", 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                /* no-op */
            }
        }
        return false;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

}
