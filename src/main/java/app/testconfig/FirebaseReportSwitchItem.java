/*
 * Copies the switch state into TestConfigState.firebaseReportEnabled and logs whether uploading
 * Firebase event parameters is allowed.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.SwitchItemListener;

public final class FirebaseReportSwitchItem extends SwitchItemListener {
    @Override
    public void onSwitchChanged(boolean enabled) {
        TestConfigState.firebaseReportEnabled = enabled;
        Log.d("TestConfigCenter", "允许上传 firebase 上报事件参数: " + enabled);
    }
}
