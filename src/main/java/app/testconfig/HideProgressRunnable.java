/*
 * Hides the activity's progress bar through the activity field of the TestConfigCallback it was
 * given.
 */
package app.testconfig;

public final class HideProgressRunnable implements Runnable {
    public final TestConfigCallback host;

    public HideProgressRunnable(TestConfigCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.activity.setProgressBarVisible(false);
    }
}
