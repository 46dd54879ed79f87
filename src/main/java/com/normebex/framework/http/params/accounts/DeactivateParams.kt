package com.normebex.framework.http.params.accounts

import b.j.e.v.b_2

/**
 * Both fields default to null, so a caller may set only one.
 */
data class DeactivateParams(
    @b_2("verification_code")
    val verificationCode: String? = null,
    @b_2("password")
    val password: String? = null
)
