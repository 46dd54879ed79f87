/*
 * Stores the host IP typed into a debug input item in TestConfigState.hostIp and logs it.
 */
package app.testconfig;

import android.util.Log;

import app.debugitem.InputItemListener;

public final class HostIpItem extends InputItemListener {
    @Override
    public void onInput(String hostIp) {
        TestConfigState.hostIp = hostIp;
        Log.d("TestConfigCenter", "指定上传 host IP 地址: " + hostIp);
    }
}
