/*
 * Copies the switch state into TestConfigState.enabled and logs it each time the switch changes.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.SwitchItemListener;

public final class ThrowRxConfig extends SwitchItemListener {

	@Override
	public void onSwitchChanged(boolean isChecked) {
		TestConfigState.enabled = isChecked;

		Log.d("TestConfigCenter", "throw Rx异常: " + isChecked);
	}
}
