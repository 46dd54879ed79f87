/*
 * Parses the entered text with TestConfigState.parseIntOrToast, stores the int in
 * TestConfigState.randomSeed and logs the raw input.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

public final class ForceUpgradeDialogConfig extends InputItemListener {

	@Override
	public void onInput(String input) {
		int versionCode = TestConfigState.parseIntOrToast(getTitle(), input);
		TestConfigState.randomSeed = versionCode;

		Log.d("TestConfigCenter", "强制关闭《强制升级》弹窗: " + input);
	}
}
