// Stand-in for Play Core's AppUpdateManager (not served; the Play Store cannot be asked here).
// It reports the version that the store would offer: availableVersionCode, which a test sets;
// 0 means the store offers nothing.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public static volatile int availableVersionCode;

    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int offered = availableVersionCode;
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        return new Task<>(new AppUpdateInfo(offered, offered > installed ? 2 : 1));
    }
}
