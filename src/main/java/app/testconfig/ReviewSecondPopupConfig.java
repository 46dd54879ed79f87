/*
 * Parses the entered minutes with TestConfigState.parseIntOrToast, stores them in
 * TestConfigState.cacheTimeShort and logs the raw input; the provider's default is 2880.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

public final class ReviewSecondPopupConfig extends InputItemListener {

	@Override
	public void onInput(String input) {
		int cacheTimeShort = TestConfigState.parseIntOrToast(getTitle(), input);
		TestConfigState.cacheTimeShort = cacheTimeShort;

		Log.d("TestConfigCenter", "指定reviews弹窗第2次弹出最小时间限制为: " + input);
	}
}
