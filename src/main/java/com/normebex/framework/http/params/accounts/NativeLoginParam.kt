/*
 * Gson-mapped login body pairing a client id with a username and password, every field defaulting
 * to null.
 */
package com.normebex.framework.http.params.accounts

import com.google.gson.annotations.SerializedName

data class NativeLoginParam(
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("password")
    val password: String? = null
)
