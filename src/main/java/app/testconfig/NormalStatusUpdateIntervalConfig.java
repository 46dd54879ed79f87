/*
 * Parses the entered seconds with TestConfigState.parseIntOrToast, stores the int in
 * TestConfigState.cacheTimeLong and logs the raw input; the provider's default is 28800.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

/**
 * 普遍状态
 */
public final class NormalStatusUpdateIntervalConfig extends InputItemListener {

	@Override
	public void onInput(String input) {
		int cacheIntervalSec = TestConfigState.parseIntOrToast(getTitle(), input);
		TestConfigState.cacheTimeLong = cacheIntervalSec;

		Log.d("TestConfigCenter", "指定reviews弹窗第3次弹出最小分钟时间限制为: " + input);
	}
}
