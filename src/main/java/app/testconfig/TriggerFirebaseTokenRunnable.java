/*
 * Debug action that logs a warning and then calls reflectLoadFirebaseToken by name on an account
 * class through ReflectUtils, so this module does not reference that class at compile time.
 */
package app.testconfig;

import com.blankj.utilcode.util.ReflectUtils;
import android.util.Log;


import com.normebex.framework.test.TestConfigActivity;

public final class TriggerFirebaseTokenRunnable implements Runnable {
    public static final TriggerFirebaseTokenRunnable instance = new TriggerFirebaseTokenRunnable();

    @Override
    public final void run() {
        int i = TestConfigActivity.DEFAULT_VALUE;
        Log.w("TestConfigActivity", "手动触发 load Firebase Token");
        // ReflectUtils.method invokes the no-argument method right away, and the returned wrapper
        // is discarded.
        ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reflectLoadFirebaseToken");
    }
}
