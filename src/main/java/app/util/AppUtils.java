/*
 * Static helpers for clearing notifications, decrypting AES text and reading or writing named app
 * preferences. Each preference method wraps an app.core2.AppUtils accessor with one fixed key,
 * mostly in the NORMEBEX_INFO file. When a key is absent, the readers return defaults of 0, 0L, an
 * empty string or false.
 */
package app.util;

import android.app.Application;
import android.util.Base64;

import app.error.CrashReporter;
import app.log.Logger;
import app.notification.AppNotificationManager;
import app.util2.App;

import androidx.core.app.NotificationManagerCompat;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static app.core2.AppUtils.getBooleanPreference;
import static app.core2.AppUtils.getIntPreference;
import static app.core2.AppUtils.getLongPreference;
import static app.core2.AppUtils.getStringPreference;
import static app.core2.AppUtils.setBooleanPreference;
import static app.core2.AppUtils.setLongPreference;
import static app.core2.AppUtils.setStringPreference;

public class AppUtils {

    /**
     * Clears both the system notification tray and the app's own notification manager. A failure
     * in the first step is logged and rethrown only in debug builds, so release builds still reach
     * the second cancel.
     */
    public static void cancelNotifications() {
        try {
            Application application = App.instance;
            NotificationManagerCompat.from(application).cancelAll();
        } catch (Throwable e) {
            Logger.logFatal(e);
            if (CrashReporter.debugMode) {
                throw e;
            }
        }
        // This second cancel runs outside the try, so an exception here propagates to the caller
        // in every build.
        Application app = App.instance;
        AppNotificationManager appNotificationManager = AppNotificationManager.instance;
        appNotificationManager.cancelAll(app,0);
    }

    /**
     * Expects Base64 input and an AES key of 16, 24 or 32 bytes. CFB without padding decrypts any
     * ciphertext length, so output bytes match input bytes one for one before being read as UTF-8.
     * A wrong key yields garbled text rather than an exception.
     */
    public static String decryptAes(String source,byte[] secret) throws Exception{
        byte[] raw  = Base64.decode(source,Base64.DEFAULT);
        SecretKeySpec skeySpec = new SecretKeySpec(secret,"AES");
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        int blockSize = cipher.getBlockSize();
        // The IV is the first block of the key.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(Arrays.copyOf(secret,blockSize));
        cipher.init(Cipher.DECRYPT_MODE,skeySpec,ivParameterSpec);
        byte[] originalBytes = cipher.doFinal(raw);
        return new String(originalBytes,StandardCharsets.UTF_8);
    }

    /**
     * The count defaults to 0 when never stored; nothing in this class increments it.
     */
    public static int getFeedbackDialogShowCount(){
        return getIntPreference("NORMEBEX_INFO","feed_back_dialog_show_count", 0);
    }

    /**
     * Shares KEY_LAST_ADD_TRACKING_ID with setLastAddTrackingId and returns "" when nothing has
     * been stored.
     */
    public static String getLastAddTrackingId() {
        return getStringPreference("NORMEBEX_INFO","KEY_LAST_ADD_TRACKING_ID", "");
    }

    /**
     * Read as a long with a default of 0L, from the same key that setReviewGmailSyncLastShowTime
     * writes.
     */
    public static long getReviewGmailSyncLastShowTime(){
        return getLongPreference("NORMEBEX_INFO","review_enable_gmail_sync_last_show_time", 0L);
    }

    public static boolean isDeactivateAccountLocked() {
        return getBooleanPreference("NORMEBEX_INFO","deactivate_account_locked", false);
    }

    /**
     * Reads only the NORMEBEX_INFO flag, which setGuideLoginDone writes.
     */
    public static boolean isGuideLoginDone() {
        return getBooleanPreference("NORMEBEX_INFO","is_guide_login_done",false);
    }

    /**
     * This flag lives in the anonymous_info file, so it stays separate from the NORMEBEX_INFO
     * value that isGuideLoginDone reads.
     */
    public static void setAnonymousGuideLoginDone(boolean done) {
        setBooleanPreference("anonymous_info","is_guide_login_done",done);
    }

    public static void setAliveTokenStartTime(long startTime) {
        setLongPreference("NORMEBEX_INFO","KEY_APP_LAST_START_TIME_FOR_ALIVE_TOKEN_TIME", startTime);
    }

    public static void setHasAddedTracking(boolean value) {
        setBooleanPreference("NORMEBEX_INFO","key_has_added_tracking", value);
    }

    public static void setHasReviewClick(boolean click){
        setBooleanPreference("NORMEBEX_INFO","has_review_click", click);
    }

    public static void setLastAddTrackingId(String trackingId) {
        setStringPreference("NORMEBEX_INFO","KEY_LAST_ADD_TRACKING_ID", trackingId);
    }

    public static void setReviewGmailSyncLastShowTime(long time){
        setLongPreference("NORMEBEX_INFO","review_enable_gmail_sync_last_show_time", time);
    }

    public static void setGoogleGrantExpireDialogLastShowTime(long time) {
        setLongPreference("NORMEBEX_INFO", "google_grant_expire_dialog_last_show_time", time);
    }

    /**
     * Writes the flag that isGuideLoginDone reads; it does not change the anonymous_info copy.
     */
    public static void setGuideLoginDone(boolean done) {
        setBooleanPreference("NORMEBEX_INFO", "is_guide_login_done", done);
    }
}
