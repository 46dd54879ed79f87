/*
 * Copies the switch state into TestConfigState.alogEnabled and logs the new value on each change.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.SwitchItemListener;

public final class AlogSwitchItem extends SwitchItemListener {
    @Override
    public void onSwitchChanged(boolean enabled) {
        TestConfigState.alogEnabled = enabled;
        Log.d("TestConfigCenter", "ALog日志开关: " + enabled);
    }
}
