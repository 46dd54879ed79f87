/*
 * Stores the server environment typed into a debug input item in TestConfigState.serverEnv and
 * logs it.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

public final class ServerEnvItem extends InputItemListener {
    @Override
    public void onInput(String serverEnv) {
        TestConfigState.serverEnv = serverEnv;
        Log.d("TestConfigCenter", "服务器环境: " + serverEnv);
    }
}
