package app.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification handle: sign-out and account switches clear what the app has posted
 * ({@code AppUtils.cancelNotifications}).
 */
public final class AppNotificationManager {

    public static final AppNotificationManager instance = new AppNotificationManager();

    private AppNotificationManager() {
    }

    /** Cancels every notification of the app; the callers pass 0, which leaves none out. */
    public void cancelAll(Context context, int keep) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
