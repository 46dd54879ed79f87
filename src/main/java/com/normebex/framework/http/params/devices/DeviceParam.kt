/*
 * Request body that Gson serializes under snake_case keys to describe this device: push token,
 * several identifiers, name, language, OS type, an integer timezone, notification status and
 * install id. Every field is nullable. The companion holds the two system_status strings, and
 * mapSystemStatus chooses between them from the current notification setting.
 */
package com.normebex.framework.http.params.devices

import app.core2.AppUtils
import com.google.gson.annotations.SerializedName

data class DeviceParam(

        @SerializedName("device_token")
        val deviceToken: String?,

        @SerializedName("app_device_id")
        val appGAId: String?,

        @SerializedName("device_name")
        val deviceName: String?,

        @SerializedName("language")
        val language: String?,

        @SerializedName("os_type")
        val osType: String?,

        @SerializedName("mobile_device_id")
        val deviceId: String?,

        @SerializedName("timezone")
        val timezone: Int?,

        @SerializedName("system_status")
        val systemStatus: String?,

        @SerializedName("user_pseudo_id")
        val userPseudoId: String?,

        @SerializedName("install_id")
        val installId: String?
) {

    /**
     * Because the companion object is named SystemStatus, its members can be reached both as
     * DeviceParam.ENABLE and as DeviceParam.SystemStatus.ENABLE.
     */
    companion object SystemStatus {
        const val ENABLE = "enabled"
        const val DISABLE = "disabled"

        /**
         * Always yields one of the two constants for system_status, read from AppUtils.areNotificationsEnabled at
         * call time rather than cached.
         */
        fun mapSystemStatus(): String {
            return if (AppUtils.areNotificationsEnabled()) {
                ENABLE
            } else {
                DISABLE
            }
        }
    }
}
