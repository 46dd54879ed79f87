/*
 * Opens the system app details settings screen for this app. It builds a package URI from the
 * application's package name and starts the intent from the test activity.
 */
package app.testconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.util.strings.StringUtils;
import app.util2.App;

import com.normebex.framework.test.TestConfigActivity;

import java.util.Objects;

public final class OpenAppSettingsRunnable implements Runnable {
    public final TestConfigActivity activity;

    public OpenAppSettingsRunnable(TestConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI has the form package:<name>, for example package:com.example.app, which
        // tells the settings screen which app to show.
        intent.setData(Uri.parse(StringUtils.newBuilderString("package:").append(App.instance.getPackageName()).toString()));
        activity.startActivity(intent);
    }
}
