/*
 * Describes a server request passed over the script bridge: path, method, a JSON body read through
 * RawStringJsonAdapter, and optional headers and queries. The annotations fix the Gson key names,
 * and headers and queries default to null.
 */
package com.normebex.shopper.views.connector.script

import com.bridge.script.data.ScriptData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import com.normebex.framework.http.helper.RawStringJsonAdapter

class CommonRequestServerReqData constructor(
    @SerializedName("path")
    val path: String?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("request_body")
    @JsonAdapter(RawStringJsonAdapter::class)
    val requestJsonStr: String?,
    @SerializedName("headers")
    val headers: Map<String, String>? = null,
    @SerializedName("queries")
    val queries: Map<String, String>? = null
) : ScriptData
