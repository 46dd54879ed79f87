/*
 * Debug action that logs a warning and then throws an unchecked RuntimeException on the calling
 * thread; its one shared instance holds no state.
 */
package app.testconfig;

import android.util.Log;

import com.normebex.framework.test.TestConfigActivity;

public final class CrashRunnable implements Runnable {
    public static final CrashRunnable instance = new CrashRunnable();

    @Override
    public final void run() {
        int i = TestConfigActivity.DEFAULT_VALUE;
        Log.w("TestConfigActivity", "点我崩溃！");
        throw new RuntimeException("点我崩溃,请忽略（test crash,please ignore this）");
    }
}
