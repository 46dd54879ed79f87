/*
 * Carries a nullable visible flag for the script bridge, so a missing value stays distinct from
 * false.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorWebViewVisibleData(
    @SerializedName("visible")
    val visible: Boolean?,
) : ScriptData
