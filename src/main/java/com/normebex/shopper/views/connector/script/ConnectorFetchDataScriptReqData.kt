/*
 * Carries a URL and a position string for a fetch-data script request; position is a var, so it
 * can be set after construction.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class ConnectorFetchDataScriptReqData constructor(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("position")
    var position: String? = null
) : ScriptData
