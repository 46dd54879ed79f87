/*
 * Request body reporting whether the device is enabled, together with its mobile device id.
 */
package com.normebex.framework.http.params.devices;

import com.google.gson.annotations.SerializedName;

public class DeviceStatusParams {
    private static final String DISABLE = "disabled";
    private static final String ENABLE = "enabled";
    @SerializedName("system_status")
    private String systemStatus;
    @SerializedName("mobile_device_id")
    private String appUserDeviceId;

    private DeviceStatusParams(String systemStatus, String appUserDeviceId) {
        this.systemStatus = systemStatus;
        this.appUserDeviceId = appUserDeviceId;
    }

    /**
     * The only way to build one, since the constructor is private. A true flag yields
     * system_status "enabled" and false yields "disabled", so no other status can be set from
     * Java.
     */
    public static DeviceStatusParams createParams(boolean enabled, String appUserDeviceId) {
        if (enabled)
            return new DeviceStatusParams(ENABLE, appUserDeviceId);
        else
            return new DeviceStatusParams(DISABLE, appUserDeviceId);
    }

    public String getSystemStatus() {
        return systemStatus;
    }
}
