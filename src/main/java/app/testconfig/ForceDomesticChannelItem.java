/*
 * Copies the switch state into TestConfigState.forceDomesticChannel and logs the new value
 * whenever the switch changes.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.SwitchItemListener;

public final class ForceDomesticChannelItem extends SwitchItemListener {
    @Override
    public void onSwitchChanged(boolean enabled) {
        TestConfigState.forceDomesticChannel = enabled;
        Log.d("TestConfigCenter", "强制国内渠道: " + enabled);
    }
}
