/*
 * Gson envelope holding a single DeviceData under the "device" key, so the JSON reads as
 * {"device": {...}}.
 */
package com.normebex.framework.http.data.device;

import com.google.gson.annotations.SerializedName;

public class CreateDeviceData {
    @SerializedName("device")
    private DeviceData device;

    public DeviceData getDevice() {
        return device;
    }

    public void setDevice(DeviceData device) {
        this.device = device;
    }
}
