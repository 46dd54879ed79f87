/*
 * Carries a single mutable URL as script bridge data, read from the url JSON key.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorScripCaResData constructor(
    @SerializedName("url")
    var url: String? = null,
) : ScriptData
