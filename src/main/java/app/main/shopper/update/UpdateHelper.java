package app.main.shopper.update;

import android.app.Activity;

import app.activity.util.ShareUtils;

/**
 * Update entry of the About page's new-version tip: the update is taken from the app's store page.
 */
public final class UpdateHelper {

    private UpdateHelper() {
    }

    public static void goToUpdate(Activity activity) {
        ShareUtils.openMarket(activity);
    }
}
