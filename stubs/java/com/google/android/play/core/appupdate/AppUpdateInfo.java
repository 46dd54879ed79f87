// Stand-in for Play Core's in-app update info (com.google.android.play:app-update is not served):
// the two members the app's update check reads.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int availableVersionCode;
    private final int updateAvailability;

    AppUpdateInfo(int availableVersionCode, int updateAvailability) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** 1: no update, 2: an update is available (Play Core's UpdateAvailability values). */
    public int updateAvailability() {
        return updateAvailability;
    }
}
