/*
 * Holds debug settings as process-wide static fields. The switch and input items write them, and
 * the getters below read them according to CrashReporter.debugMode.
 */
package app.testconfig;

import android.text.TextUtils;

import app.error.CrashReporter;
import app.util.helper.AppHelper;

import com.blankj.utilcode.util.ToastUtils;

public class TestConfigState {
    public static int cacheTimeShort = 2880;
    public static int cacheTimeMedium = 4320;
    public static int cacheTimeLong = 28800;
    public static boolean enabled = true;
    /**
     * Set once from the app version code when the class loads.
     */
    public static int randomSeed = AppHelper.getVersionCode();
    public static String accessToken;
    public static String serverEnv = "testing";
    public static boolean debugEnabled;
    public static boolean forceDomesticChannel;
    public static boolean uploadLogEnabled;
    public static boolean alogEnabled;
    public static String hostIp;
    /** Debug only: base of a server on this machine that every service sends to (see BaseService). */
    public static String serverHost;
    public static boolean firebaseReportEnabled;
    /**
     * These start as the four-character text null, not a null reference, so string concatenation
     * shows that word.
     */
    public static String firebaseInstanceId = "null";
    public static String firebaseToken = "null";

    /**
     * Parses number as a decimal int. On failure it shows a toast naming the item, for example
     * item--cache,请输出int值, and rethrows so the caller still gets the NumberFormatException.
     */
    public static int parseIntOrToast(String itemName, String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            ToastUtils.showShort("item--" + itemName + ",请输出int值");
            throw e;
        }
    }

    /**
     * Outside debug mode, the stored serverEnv is ignored and testing is returned.
     */
    public static String getServerEnvOrDefault() {
        return CrashReporter.debugMode ? serverEnv : "testing";
    }

    /**
     * True only in debug mode with a non-empty token; both null and the empty string count as no
     * token.
     */
    public static boolean hasAccessToken() {
        return CrashReporter.debugMode && !TextUtils.isEmpty(accessToken);
    }
}
