/*
 * Shows the activity's progress bar when run; HideProgressRunnable hides it again.
 */
package app.testconfig;

import com.normebex.framework.test.TestConfigActivity;

public final class ShowProgressRunnable implements Runnable {
    public final TestConfigActivity activity;

    public ShowProgressRunnable(TestConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setProgressBarVisible(true);
    }
}
