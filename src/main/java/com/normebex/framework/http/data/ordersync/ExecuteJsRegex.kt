/*
 * Pairs pattern strings under key with a script string from js_fun, and both default to null.
 */
package com.normebex.framework.http.data.ordersync

import com.google.gson.annotations.SerializedName

class ExecuteJsRegex(
    @SerializedName("key")
    val key: List<String>? = null,
    @SerializedName("js_fun")
    val jsFun: String?=null
)
