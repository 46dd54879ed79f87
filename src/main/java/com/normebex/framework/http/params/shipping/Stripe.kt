package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

/**
 * publishKey defaults to null, so a Stripe instance may carry no key.
 */
data class Stripe(
    @b_2("publish_key")
    val publishKey: String? = null
)
