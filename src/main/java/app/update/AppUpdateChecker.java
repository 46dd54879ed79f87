package app.update;

import android.app.Activity;

import app.activity.util.ShareUtils;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.lang.ref.WeakReference;

/**
 * Asks Play for a newer version of the app on behalf of a screen; UpdateCheckListener decides
 * whether the update dialog shows, and UpdateDialogShower shows it over that screen while it lives.
 */
public final class AppUpdateChecker {
    private final WeakReference<Activity> activity;

    public AppUpdateChecker(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        Activity current = activity.get();
        return current == null || current.isFinishing() ? null : current;
    }

    public void check() {
        Activity current = getActivity();
        if (current != null) {
            AppUpdateManagerFactory.create(current).getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(this));
        }
    }

    public static void openAppStore(Activity activity) {
        ShareUtils.openMarket(activity);
    }
}
