package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

/**
 * stripe defaults to null, so callers must handle a config without it.
 */
data class PaymentsConfigData(
    @b_2("stripe")
    val stripe: Stripe? = null
)
