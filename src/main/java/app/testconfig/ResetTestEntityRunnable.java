/*
 * Replaces the activity's test configuration with a fresh DebugConfig marked enabled, then clicks
 * the apply button so the activity applies it.
 */
package app.testconfig;

import app.abtesting2.DebugConfig;

import com.normebex.framework.test.TestConfigActivity;

import java.util.Objects;

public final class ResetTestEntityRunnable implements Runnable {
    public final TestConfigActivity activity;

    public ResetTestEntityRunnable(TestConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TestConfigActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.testConfig = new DebugConfig();
        activity.testConfig.enabled = true;
        // The new config must be in place before this click, because the click's handler runs
        // synchronously.
        activity.btn_apply.performClick();
    }
}
