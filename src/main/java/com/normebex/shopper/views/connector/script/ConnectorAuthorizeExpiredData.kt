/*
 * Carries the platform name in the authorize-expired message sent over the script bridge, read
 * from the platform_name key.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorAuthorizeExpiredData(
    @SerializedName("platform_name")
    val platformName: String? = null
) : ScriptData
