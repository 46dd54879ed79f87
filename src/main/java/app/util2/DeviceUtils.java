/*
 * Answers device questions from a Context's current configuration and the ConnectivityManager, and
 * reads the theme setting from the SharedPreferences held by the shared instance.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device facts the screens read (tablet, night mode, network) and the app's theme setting
 * ("key_theme_config": 0 follows the system, 1 light, 2 night), which the application sets up
 * through {@link Holder#INSTANCE}.
 */
public class DeviceUtils {

    /**
     * The nested holder builds INSTANCE when Holder is first loaded, so the instance exists before
     * context or preferences have been set.
     */
    public static final class Holder {
        public static final DeviceUtils INSTANCE = new DeviceUtils();
    }

    public Context context;
    public SharedPreferences preferences;

    public int getThemeConfig() {
        // Until preferences is assigned this returns 0, the same value used as the default when
        // the key is absent.
        return preferences == null ? 0 : preferences.getInt("key_theme_config", 0);
    }

    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout; large and xlarge both pass, since both are at
        // or above SIZE_LARGE.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNightMode(Context context) {
        // Only UI_MODE_NIGHT_YES counts; NO and UNDEFINED both return false.
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both yield false rather than
        // an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
