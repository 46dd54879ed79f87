/*
 * Plain Gson-mapped record of one device, wrapped by CreateDeviceData under the "device" key. Each
 * private field is bound to a snake_case JSON key by its annotation. The getters and setters only
 * read or write that field, with no checks or conversions.
 */
package com.normebex.framework.http.data.device;

import com.google.gson.annotations.SerializedName;

public class DeviceData {

    /**
     * The JSON key comes from the annotation, not the field name, so a field can be renamed freely
     * but changing an annotation value changes the wire format. Note that appUserDeviceId maps to
     * mobile_device_id and appGAId maps to app_device_id.
     */
    @SerializedName("device_id")
    private String serverDeviceId; //服务器设备 id
    @SerializedName("mobile_device_id")
    private String appUserDeviceId; //app 用户设备 id
    @SerializedName("device_token")
    private String deviceToken; // 推送 token
    @SerializedName("app_device_id")
    private String appGAId;// google advertisement id
    @SerializedName("language")
    private String language;//设备语言
    /**
     * Held as a primitive int, so JSON without "timezone" leaves it at 0, which cannot be told
     * apart from an explicit zero.
     */
    @SerializedName("timezone")
    private int timezone;//时区
    @SerializedName("device_name")
    private String deviceName;//设备信息
    @SerializedName("os_type")
    private String osType;
    /**
     * Timestamps stay as raw strings; no parsing or format check happens in this class.
     */
    @SerializedName("created_at")
    private String createdAt;//创建时间
    @SerializedName("updated_at")
    private String updatedAt;//更新时间

    public String getAppGAId() {
        return appGAId;
    }

    public String getAppUserDeviceId() {
        return appUserDeviceId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getOsType() {
        return osType;
    }

    public String getServerDeviceId() {
        return serverDeviceId;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAppGAId(String appGAId) {
        this.appGAId = appGAId;
    }

    public void setAppUserDeviceId(String appUserDeviceId) {
        this.appUserDeviceId = appUserDeviceId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setServerDeviceId(String serverDeviceId) {
        this.serverDeviceId = serverDeviceId;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
