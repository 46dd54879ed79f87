/*
 * Logs the country code typed into a debug input item; unlike the other input items, it writes
 * nothing to TestConfigState.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

public final class CountryCodeItem extends InputItemListener {
    @Override
    public void onInput(String code) {
        String firebaseInstanceId = TestConfigState.firebaseInstanceId;
        Log.d("TestConfigCenter", "指定CountryCode: " + code);
    }
}
