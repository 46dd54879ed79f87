package app.main.shopper.update;

import android.app.Activity;

import app.update.AppUpdateChecker;

/**
 * Update entry of the About page's new-version tip: the update is taken from the app's store page,
 * which the update prompt's AppUpdateChecker opens.
 */
public final class UpdateHelper {

    private UpdateHelper() {
    }

    public static void goToUpdate(Activity activity) {
        AppUpdateChecker.openAppStore(activity);
    }
}
