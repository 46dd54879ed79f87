package com.normebex.framework.http.params.accounts

import b.j.e.v.b_2

/**
 * Every field is nullable with a null default, so none is required.
 */
data class NativeLoginParam(
    @b_2("client_id")
    val clientId: String? = null,
    @b_2("username")
    val username: String? = null,
    @b_2("password")
    val password: String? = null
)
