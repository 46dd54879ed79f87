/*
 * Gson-mapped registration body like the login one, but keyed by email instead of username, all
 * fields defaulting to null.
 */
package com.normebex.framework.http.params.accounts

import com.google.gson.annotations.SerializedName

data class NativeRegisterParam(
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("password")
    val password: String? = null
)
