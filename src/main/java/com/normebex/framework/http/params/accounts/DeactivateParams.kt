/*
 * Gson-mapped request body carrying a verification code and a password, both nullable with null
 * defaults.
 */
package com.normebex.framework.http.params.accounts

import com.google.gson.annotations.SerializedName

data class DeactivateParams(
    @SerializedName("verification_code")
    val verificationCode: String? = null,
    @SerializedName("password")
    val password: String? = null
)
