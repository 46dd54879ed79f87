/*
 * Carries the platform name for the web-view-finish message, read from the platform_name key.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorWebViewFinishData constructor(
    @SerializedName("platform_name")
    val platformName: String? = null
) : ScriptData
