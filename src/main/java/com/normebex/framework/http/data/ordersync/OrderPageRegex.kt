/*
 * Gson model that carries a nullable list of pattern strings read from the key field.
 */
package com.normebex.framework.http.data.ordersync

import com.google.gson.annotations.SerializedName

class OrderPageRegex(
    @SerializedName("key")
    val key: List<String>? = null
)
