/*
 * Carries a server response back over the script bridge as headers, a body of any JSON shape and a
 * status code.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.SerializedName

class CommonRequestServerResData constructor(
    @SerializedName("headers")
    val headers: Map<String, String>?,
    @SerializedName("response_body")
    val responseBody: Any?,
    @SerializedName("response_code")
    val responseCode: Int = -1
) : ScriptData
