package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

/**
 * customer defaults to null, so callers must check it before use.
 */
data class PaymentsCustomerData(
    @b_2("customer")
    val customer: Customer? = null
)
