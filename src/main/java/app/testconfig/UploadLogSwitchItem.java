/*
 * Copies the switch state into TestConfigState.uploadLogEnabled and logs the new value on each
 * change.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.SwitchItemListener;

public final class UploadLogSwitchItem extends SwitchItemListener {
    @Override
    public void onSwitchChanged(boolean enabled) {
        TestConfigState.uploadLogEnabled = enabled;
        Log.d("TestConfigCenter", "上传日志开关: " + enabled);
    }
}
