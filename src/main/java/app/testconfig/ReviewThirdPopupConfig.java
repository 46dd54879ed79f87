/*
 * Parses the entered minutes with TestConfigState.parseIntOrToast, stores them in
 * TestConfigState.cacheTimeMedium and logs the raw input; the provider's default is 4320.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

public final class ReviewThirdPopupConfig extends InputItemListener {

	@Override
	public void onInput(String input) {
		int cacheTimeMedium = TestConfigState.parseIntOrToast(getTitle(), input);
		TestConfigState.cacheTimeMedium = cacheTimeMedium;

		Log.d("TestConfigCenter", "指定reviews弹窗第3次弹出最小分钟时间限制为: " + input);
	}
}
