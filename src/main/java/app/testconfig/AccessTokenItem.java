/*
 * Stores the access token typed into a debug input item in TestConfigState and logs it.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

public final class AccessTokenItem extends InputItemListener {
    @Override
    public void onInput(String accessToken) {
        TestConfigState.accessToken = accessToken;
        Log.d("TestConfigCenter", "指定AccessToken: " + accessToken);
    }
}
