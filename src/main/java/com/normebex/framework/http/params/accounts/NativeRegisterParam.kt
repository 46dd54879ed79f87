package com.normebex.framework.http.params.accounts

import b.j.e.v.b_2

/**
 * Same shape as the login param, but carries email instead of username.
 */
data class NativeRegisterParam(
    @b_2("client_id")
    val clientId: String? = null,
    @b_2("email")
    val email: String? = null,
    @b_2("password")
    val password: String? = null
)
