/*
 * Copies the switch state into TestConfigState.debugEnabled on each change, without logging.
 */
package app.testconfig;

import app.debugitem.SwitchItemListener;

public final class DebugSwitchItem extends SwitchItemListener {
    @Override
    public void onSwitchChanged(boolean enabled) {
        TestConfigState.debugEnabled = enabled;
    }
}
