package app.testconfig;

/**
 * Restarts the app (relaunches the launcher activity and ends this process) so that a changed
 * debug configuration takes effect from the start.
 */
public final class RestartAppRunnable implements Runnable {
    public static final RestartAppRunnable INSTANCE = new RestartAppRunnable();

    private RestartAppRunnable() {
    }

    @Override
    public void run() {
        com.blankj.utilcode.util.AppUtils.relaunchApp(true);
    }
}
