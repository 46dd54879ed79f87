/*
 * Debug action that opens the A/B testing bottom sheet. It passes the activity's current
 * DebugConfig in the sheet's arguments under the key testEntity.
 */
package app.testconfig;

import android.os.Bundle;
import android.util.Log;

import app.abtesting.ui.ABTestingBottomSheet;
import app.abtesting2.DebugConfig;

import com.normebex.framework.test.TestConfigActivity;

import java.util.Objects;

public final class ShowAbTestRunnable implements Runnable {
    public final TestConfigActivity activity;

    public ShowAbTestRunnable(TestConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TestConfigActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Log.w("TestConfigActivity", "AB 测试管理页");
        final DebugConfig testEntity = activity.testConfig;
        Bundle bundle = new Bundle();
        // putSerializable needs DebugConfig to be Serializable, and the sheet must read it back
        // with the same key.
        bundle.putSerializable("testEntity", testEntity);
        ABTestingBottomSheet bottomSheet = new ABTestingBottomSheet();
        bottomSheet.setArguments(bundle);
        // The tag ABTestingFragment lets the fragment manager find this sheet later.
        bottomSheet.show(activity.getSupportFragmentManager(), "ABTestingFragment");
    }
}
