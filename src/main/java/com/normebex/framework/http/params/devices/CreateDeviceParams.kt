/*
 * Gson body for creating or updating a device, with one DeviceParam under "device". The Kotlin
 * names differ from the JSON keys: deviceId goes out as mobile_device_id and serverDeviceId as
 * device_id.
 */
package com.normebex.framework.http.params.devices

import com.google.gson.annotations.SerializedName

/**
 * Body of device/create and device/update: the device record under "device".
 */
data class CreateDeviceParams(
    @SerializedName("device")
    val device: DeviceParam?
) {
    data class DeviceParam(
        @SerializedName("device_id")
        val serverDeviceId: String? = null,
        @SerializedName("feature")
        val feature: String? = null,
        @SerializedName("mobile_device_id")
        val deviceId: String? = null,
        @SerializedName("os_type")
        val deviceType: String? = null,
        @SerializedName("device_token")
        val pushToken: String? = null,
        @SerializedName("device_name")
        val deviceName: String? = null,
        @SerializedName("language")
        val language: String? = null,
        @SerializedName("install_id")
        val deviceUniqueIdentifier: String? = null,
        @SerializedName("timezone")
        val timezoneOffset: Int? = null
    ) {
        /**
         * Computed from deviceId with no backing field, so Gson, which reads fields, does not send
         * it.
         */
        val appUserDeviceId: String?
            get() = deviceId
    }

    companion object {
        /**
         * Builds an update that carries only the server device id and the language; every other
         * field stays null.
         */
        @JvmStatic
        fun createUpdateLanguageParams(serverDeviceId: String?, language: String?) =
            CreateDeviceParams(DeviceParam(serverDeviceId = serverDeviceId, language = language))
    }
}
